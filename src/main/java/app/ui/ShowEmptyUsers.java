/*
 * Hides the users progress bar (8 is View.GONE) and shows the empty-users string through the
 * share-study activity's showMessage helper.
 */
package app.ui;

import android.widget.ProgressBar;

import app.ResourceIds;
import co.belrovo.android.R;
import co.belrovo.android.view.ShareStudyActivity;

public final class ShowEmptyUsers implements Runnable {

	public final ShareStudyActivity activity;

	public ShowEmptyUsers(ShareStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ProgressBar pb_users = (ProgressBar) activity.findViewById(ResourceIds.pb_users);
		pb_users.setVisibility(8);

		ShareStudyActivity shareStudyActivity = activity;
		String string = shareStudyActivity.getString(R.string.empty_users);
		ShareStudyActivity.showMessage(shareStudyActivity, string);
	}
}
