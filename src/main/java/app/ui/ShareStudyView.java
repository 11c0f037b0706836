package app.ui;

/**
 * Share-study screen callbacks for closing, results, messages and progress.
 */
public interface ShareStudyView {

    void close();

    void showSuccess();

    void showError(String error);

    void showMessage(int resId);

    void showLoading();

    void hideProgress();

}
