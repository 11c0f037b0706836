/*
 * Shows an error message on the search screen in a plain alert with one OK button, posted as a
 * Runnable.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import co.belrovo.android.view.SearchStudiesActivity;

public final class ShowStudyErrorRunnable implements Runnable {

    @Override
    public final void run() {
        (new AlertDialog.Builder((Context) activity)).setMessage(message).setPositiveButton("OK",
                (OnClickListener) null).create().show();
    }

    public ShowStudyErrorRunnable(SearchStudiesActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public final SearchStudiesActivity activity;
    public final String message;
}
