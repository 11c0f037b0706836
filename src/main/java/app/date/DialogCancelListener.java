/*
 * Handles cancelling of the defaulting dialog. It runs the caller's close action, dismisses the
 * dialog, then clears the helper's shared record so a later show() can open a new dialog.
 */
package app.date;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Dialog dialog;
    public final Function0 onClose;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        onClose.invoke();
        dialog.dismiss();
        DefaultingDialogHelper.currentDialog = null;
    }

    public DialogCancelListener(Dialog dialog, Function0 onClose) {
        this.dialog = dialog;
        this.onClose = onClose;
    }

}
