/*
 * Shows an error message on the verification-code screen in a simple alert with an OK button,
 * posted as a Runnable for the UI thread.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import co.belrovo.android.view.VerificationCodeActivity;

public final class ShowVerificationErrorRunnable implements Runnable {

    @Override
    public final void run() {
        (new AlertDialog.Builder(
                (Context) activity)).setMessage(message).setPositiveButton("OK",
                (OnClickListener) null).create().show();
    }

    public ShowVerificationErrorRunnable(VerificationCodeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public final VerificationCodeActivity activity;
    public final String message;
}
