/*
 * Closes the share confirmation dialog. It ignores taps within 500 ms of the last click recorded
 * on the activity.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import co.belrovo.android.view.ShareStudyActivity;

public final class ShareStudyDismissClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The 500 ms window shares lastClickTime with the confirm listener. A dismiss tap right
        // after a confirm tap is dropped, and so is a confirm tap right after a dismiss.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 500) return;
        activity.lastClickTime = SystemClock.elapsedRealtime();
        ShareStudyActivity.getConfirmationDialog(activity).dismiss();
    }

    public ShareStudyDismissClickListener(ShareStudyActivity activity) {
        this.activity = activity;
    }

    public final ShareStudyActivity activity;
}
