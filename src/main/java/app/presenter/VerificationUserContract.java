/*
 * Presenter checks on a username, a blocked-password lookup, and a request to send a
 * forgot-password code.
 */
package app.presenter;

import android.content.Context;

public interface VerificationUserContract {
    boolean isNumeric(String username);
    void verifyPasswordBlocked(String username, Context context);
    void sendForgotPasswordCode(String username);
    boolean isNotBlank(String username);
}
