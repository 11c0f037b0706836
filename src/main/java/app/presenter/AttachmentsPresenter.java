package app.presenter;

import app.ui.AttachmentsView;

public final class AttachmentsPresenter {

    public AttachmentsView view;

    public AttachmentsPresenter(AttachmentsView iAttachmentsView) {
        view = iAttachmentsView;
    }
}
