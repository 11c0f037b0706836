/*
 * Presenter operations for changing a password: a blocked check, validation of three fields to an
 * Integer, and two change overloads.
 */
package app.presenter;

import android.content.Context;

public interface ChangePasswordContract {
    void verifyPasswordBlocked(Context context);
    Integer validate(String currentPassword, String newPassword, String confirmPassword);
    void changePassword(Context context, String username, String newPassword);
    void changePassword(String currentPassword, String newPassword);
}
