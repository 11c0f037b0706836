/*
 * Decides where to go after the verification code is accepted. A user marked as defaulting is
 * signed out and shown the defaulting dialog, and the verification activity finishes once that
 * dialog is closed or cancelled. Any other user gets Firebase Messaging auto-init enabled and is
 * sent to MainActivity.
 */
package app.ui;

import android.content.Intent;

import app.date.DefaultingDialogHelper;
import app.presenter.UserSession;

import co.belrovo.android.domain.User;
import co.belrovo.android.view.MainActivity;
import co.belrovo.android.view.VerificationCodeActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerificationNavigationRunnable implements Runnable {

    @Override
    public final void run() {
        // areEqual with true means a null defaulting value counts as not defaulting and takes the
        // MainActivity path.
        if (Intrinsics.areEqual(user.getDefaulting(), true)) {
            UserSession var1 = activity.iAuthPresenter;
            if (var1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iAuthPresenter");
            }

            // The user is signed out before the dialog appears, so the session is already closed
            // whatever the user does with the dialog.
            var1.signOut();
            // If a defaulting dialog from a live activity is already open, show() opens nothing
            // and this FinishAction never runs.
            DefaultingDialogHelper.show(activity,
                    new FinishAction());
        } else {
            FirebaseMessaging var2 = FirebaseMessaging.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(var2, "FirebaseMessaging.getInstance()");
            // Auto-init is enabled only on this path, so a defaulting user never turns on Firebase
            // messaging here.
            var2.setAutoInitEnabled(true);
            Intent intent = new Intent(activity.getApplicationContext(),
                    MainActivity.class);
            // The verification activity is not finished on this path, so it stays on the back
            // stack under MainActivity.
            activity.startActivity(intent);
        }
    }

    public VerificationNavigationRunnable(VerificationCodeActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    // Finishes the verification screen once the defaulting dialog is closed.
    final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            // This is the zero-argument function handed to DefaultingDialogHelper. The close and
            // cancel listeners call it before dismissing the dialog.
            activity.finish();
            return Unit.INSTANCE;
        }

        FinishAction() {
            super(0);
        }
    }

    public final VerificationCodeActivity activity;
    public final User user;
}
