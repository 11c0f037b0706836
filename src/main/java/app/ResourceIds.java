/*
 * Collects a fixed set of view ids in one class of public static int fields, each equal to the
 * R.id field of the same name, so callers can write ResourceIds.x. Every value is a direct
 * reference to R.id, so removing or renaming an id in the layouts stops this class from compiling
 * rather than leaving a stale number.
 */
package app;

import co.belrovo.android.R;

/**
 * The view ids that the Java listeners and runnables read as ResourceIds.x; each is the app's R.id.x.
 */
public final class ResourceIds {
    /**
     * Fields are kept in alphabetical order of name; a new id goes where its name sorts, and its
     * field name matches the R.id name exactly.
     */
    public static final int btn_change_password = R.id.btn_change_password;
    public static final int btn_close_defaulting = R.id.btn_close_defaulting;
    public static final int btn_confirm_share = R.id.btn_confirm_share;
    public static final int btn_search = R.id.btn_search;
    public static final int btn_signin = R.id.btn_signin;
    public static final int et_password = R.id.et_password;
    public static final int fl_password = R.id.fl_password;
    public static final int fl_user = R.id.fl_user;
    public static final int ll_qrcode = R.id.ll_qrcode;
    public static final int pb_change_password = R.id.pb_change_password;
    public static final int pb_dicom = R.id.pb_dicom;
    public static final int pb_logging_out = R.id.pb_logging_out;
    public static final int pb_login = R.id.pb_login;
    public static final int pb_paginate_thumbs = R.id.pb_paginate_thumbs;
    public static final int pb_pdf = R.id.pb_pdf;
    public static final int pb_search = R.id.pb_search;
    public static final int pb_sharing_study = R.id.pb_sharing_study;
    public static final int pb_users = R.id.pb_users;
    public static final int rl_selected_users = R.id.rl_selected_users;
    public static final int rv_images = R.id.rv_images;
    public static final int rv_search_studies = R.id.rv_search_studies;
    public static final int rv_studies = R.id.rv_studies;
    public static final int rv_users = R.id.rv_users;
    public static final int tb_help_login = R.id.tb_help_login;
    public static final int tb_report = R.id.tb_report;
    public static final int tb_search = R.id.tb_search;
    public static final int tv_forgot_password = R.id.tv_forgot_password;
    public static final int tv_help_login = R.id.tv_help_login;
    public static final int tv_logging_out = R.id.tv_logging_out;
    public static final int tv_search_studies = R.id.tv_search_studies;
    public static final int view_pdf = R.id.view_pdf;
    public static final int wb_dicom = R.id.wb_dicom;

    /**
     * No instances are made; the class only holds its static fields.
     */
    private ResourceIds() {
    }
}
