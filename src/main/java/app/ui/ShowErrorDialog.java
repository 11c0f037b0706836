/*
 * Shows an alert dialog over the share-study activity with the given message and an OK button that
 * only dismisses it.
 */
package app.ui;

import android.app.AlertDialog;

import co.belrovo.android.view.ShareStudyActivity;

public final class ShowErrorDialog implements Runnable {

	public final ShareStudyActivity activity;
	public final String message;

	public ShowErrorDialog(ShareStudyActivity activity, String s) {
		this.activity = activity;
		this.message = s;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).create().show();
	}
}
