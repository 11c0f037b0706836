/*
 * Closes the verification activity on click, but only if at least 1000 ms of elapsed realtime have
 * passed since the activity's lastSentTime, which each accepted click then updates.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import co.belrovo.android.view.VerificationUserActivity;

public final class BackClickListener implements View.OnClickListener {

	public final VerificationUserActivity activity;

	@Override
	public final void onClick(View v) {
		if (SystemClock.elapsedRealtime()-activity.lastSentTime >= 1000) {
			activity.lastSentTime = SystemClock.elapsedRealtime();
			activity.finish();
		}
	}

	public BackClickListener(VerificationUserActivity activity) {
		this.activity = activity;
	}
}
