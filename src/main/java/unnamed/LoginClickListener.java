/*
 * Sends the login screen's taps to their actions. Two of them start other screens with plain
 * intents. One hands the form to LoginActivity's static submit. The last starts a ZXing scan that
 * uses QRCodeActivity as its capture screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import co.belrovo.android.view.HelpLoginActivity;
import co.belrovo.android.view.LoginActivity;
import co.belrovo.android.view.QRCodeActivity;
import co.belrovo.android.view.VerificationUserActivity;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Entries of the login screen, told apart by the int: 0 is the forgot-password link, 1 the sign-in
 * button, 2 the help link and 3 the QR code entry. The scan result comes back through
 * LoginActivity.onActivityResult.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final int which;
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                activity.startActivity(new Intent(activity, VerificationUserActivity.class));
                break;
            case 1:
                // The submit is a static method that takes the activity, and the listener holds no
                // form state of its own.
                LoginActivity.submitCredentials(activity);
                break;
            case 2:
                activity.startActivity(new Intent(activity, HelpLoginActivity.class));
                break;
            case 3:
                // IntentIntegrator is built on the activity, so the scan is started from it and
                // its result is delivered to it. setCaptureActivity replaces the library's default
                // scanner screen with QRCodeActivity.
                new IntentIntegrator(activity).setCaptureActivity(QRCodeActivity.class).initiateScan();
                break;
        }
    }

    public LoginClickListener(int which, LoginActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
