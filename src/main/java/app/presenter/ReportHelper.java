package app.presenter;

import android.content.Context;

import co.belrovo.android.view.ReportActivity;

import java.io.File;

public interface ReportHelper {
    void exportReport(String name, Context context, String temporaryFileUri);
    boolean canReport(ReportActivity activtiy);
    File getReportFile(Context context, String extension);
    void removeReport(String uri);
}
