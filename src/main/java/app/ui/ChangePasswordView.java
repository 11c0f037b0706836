/*
 * Implemented by the change-password screen; showLoading pairs with hideProgress, and showMessage
 * takes a string resource id.
 */
package app.ui;

/**
 * Change-password screen callbacks for closing, results, messages and progress.
 */
public interface ChangePasswordView {

    void close();

    void showSuccess();

    void showError(String error);

    void showMessage(int resId);

    void showLoading();

    void hideProgress();

}
