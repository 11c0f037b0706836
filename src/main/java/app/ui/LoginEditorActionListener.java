/*
 * Submits the login form when the keyboard's Done action fires.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import co.belrovo.android.view.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; returning false leaves the event unconsumed, so default
        // keyboard handling still runs.
        if (actionId == 6) {
            LoginActivity.submitCredentials(this.activity);
        }
        return false;
    }
}
