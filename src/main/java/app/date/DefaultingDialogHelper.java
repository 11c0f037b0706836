package app.date;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import app.ResourceIds;

import co.belrovo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultingDialogHelper {
    /**
     * Shows the defaulting dialog unless one is already open. Both close paths call onClose and
     * reset currentDialog.
     */
    public static final void show(Context context, final Function0<Unit> onClose) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onClose, "onClose");

        // Only one defaulting dialog is shown at a time; one left by a destroyed activity no longer
        // counts.
        if (currentDialog == null || currentDialog.getOwnerActivity().isDestroyed()) {
            final Dialog dialog = new Dialog(context, R.style.CustomDialog);
            dialog.setOwnerActivity((Activity) context);
            // Claimed before show(), so a second call made while this dialog is open does nothing.
            currentDialog = dialog;
            dialog.setContentView(R.layout.defaulting);
            ((Button) dialog.findViewById(ResourceIds.btn_close_defaulting)).setOnClickListener(
                    new DialogCloseClickListener(dialog, onClose));
            dialog.setOnCancelListener(new DialogCancelListener(dialog, onClose));
            dialog.show();
        }
    }

    /**
     * Non-null while a defaulting dialog is open. Only the close and cancel listeners set it back
     * to null; show() replaces one whose activity was destroyed.
     */
    public static Dialog currentDialog;
}
