/*
 * Shows an alert dialog over the user verification activity with the given message and an OK
 * button that only dismisses it.
 */
package app.ui;

import android.app.AlertDialog;

import co.belrovo.android.view.VerificationUserActivity;

public final class ShowMessageDialog implements Runnable {

	public final VerificationUserActivity activity;
	public final String message;

	public ShowMessageDialog(VerificationUserActivity activity, String s) {
		this.activity = activity;
		this.message = s;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).create().show();
	}
}
