/*
 * Closes the report screen, returning the given message to the caller.
 */
package app.ui;

import android.content.Intent;

import co.belrovo.android.view.ReportActivity;

public final class ReportResultRunnable implements Runnable {
    public final ReportActivity activity;
    public final String message;

    public ReportResultRunnable(ReportActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("message", this.message);
        // -1 is Activity.RESULT_OK; the caller reads the text from the "message" extra.
        this.activity.setResult(-1, returnIntent);
        this.activity.finish();
    }
}
