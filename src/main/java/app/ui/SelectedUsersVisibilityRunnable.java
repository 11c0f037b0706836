/*
 * Shows or hides the share screen's selected-users panel, posted as a Runnable so it can run on
 * the UI thread.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.ResourceIds;

import co.belrovo.android.view.ShareStudyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedUsersVisibilityRunnable implements Runnable {

    @Override
    public final void run() {
        RelativeLayout var10001 = (RelativeLayout) activity.findViewById(ResourceIds.rl_selected_users);
        Intrinsics.checkExpressionValueIsNotNull(var10001, "rl_selected_users");
        // The Boolean is unboxed here, so a null visible throws NullPointerException. false uses
        // View.GONE, which also frees the panel's layout space.
        var10001.setVisibility(((Boolean) visible).booleanValue() ? View.VISIBLE : View.GONE);
    }

    public SelectedUsersVisibilityRunnable(ShareStudyActivity activity, Boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    public final ShareStudyActivity activity;
    public final Boolean visible;
}
