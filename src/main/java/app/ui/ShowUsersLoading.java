/*
 * Puts the share-study user list into its loading state by showing the users progress bar and
 * hiding the recycler view, the reverse of what UsersLoaded does once users arrive.
 */
package app.ui;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import co.belrovo.android.view.ShareStudyActivity;

public final class ShowUsersLoading implements Runnable {

	public final ShareStudyActivity activity;

	public ShowUsersLoading(ShareStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ProgressBar pb_users = (ProgressBar) activity.findViewById(ResourceIds.pb_users);
		pb_users.setVisibility(0);

		RecyclerView rv_users = (RecyclerView) activity.findViewById(ResourceIds.rv_users);
		rv_users.setVisibility(8);
	}
}
