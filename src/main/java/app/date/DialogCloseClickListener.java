/*
 * Runs when the defaulting dialog's close button is tapped. It invokes the caller's close action,
 * dismisses the dialog, then clears DefaultingDialogHelper.currentDialog so show() may open
 * another dialog.
 */
package app.date;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Function0 onClose;

    @Override
    public final void onClick(View view) {
        onClose.invoke();
        dialog.dismiss();
        DefaultingDialogHelper.currentDialog = null;
    }

    public DialogCloseClickListener(Dialog dialog, Function0 onClose) {
        this.dialog = dialog;
        this.onClose = onClose;
    }

}
