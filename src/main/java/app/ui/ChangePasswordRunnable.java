/*
 * Runs after a password change. It clears the inputs, restores the button in place of the progress
 * bar, and returns the message to the caller with an OK result before finishing the activity.
 */
package app.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;

import app.ResourceIds;

import co.belrovo.android.view.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordRunnable implements Runnable {
    @Override
    public final void run() {
        activity.clearInputFields();
        ProgressBar var3 = (ProgressBar) activity.findViewById(ResourceIds.pb_change_password);
        Intrinsics.checkExpressionValueIsNotNull(var3, "pb_change_password");
        // 8 is View.GONE and 0 is View.VISIBLE, so the spinner hides and the button shows again.
        var3.setVisibility(8);
        Button var4 = (Button) activity.findViewById(ResourceIds.btn_change_password);
        Intrinsics.checkExpressionValueIsNotNull(var4, "btn_change_password");
        var4.setVisibility(0);
        Intent var2 = new Intent();
        var2.putExtra("message", message);
        // -1 is Activity.RESULT_OK. The message travels in the "message" extra of the result
        // intent for the activity that started this screen.
        activity.setResult(-1, var2);
        activity.finish();
    }

    public ChangePasswordRunnable(ChangePasswordActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public final ChangePasswordActivity activity;
    public final String message;
}
