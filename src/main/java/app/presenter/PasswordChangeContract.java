/*
 * Presenter operations for setting a new password with a verification code: change, validation to
 * an Integer, and confirmation.
 */
package app.presenter;

import android.content.Context;

public interface PasswordChangeContract {
    void changePassword(Context context, String username, String newPassword);
    Integer validate(String newPassword, String confirmPassword, String validationCode);
    void confirmForgotPassword(String newPassword, String verificationCode);
}
