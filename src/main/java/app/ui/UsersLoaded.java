package app.ui;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import app.adapter.UsersAdapter;
import co.belrovo.android.view.ShareStudyActivity;

import java.util.List;

/**
 * Applies a page of users without removing any placeholder first, then swaps the spinner for the
 * list.
 */
public final class UsersLoaded implements Runnable {

	public final ShareStudyActivity activity;
	public final List users;
	public final String totalCount;

	@Override
	public final void run() {
		// Add users.
		ShareStudyActivity.appendUsers(activity, users);

		// Keep track of real count.
		if (totalCount.length() > 0) {
			// An empty total keeps the previous pendingQuery, which isLastPage and later updates
			// parse.
			activity.pendingQuery = totalCount;
		}

		// Hide loading.
		ProgressBar pb_users = (ProgressBar) activity.findViewById(ResourceIds.pb_users);
		pb_users.setVisibility(8);

		// Show list.
		RecyclerView rv_users = (RecyclerView) activity.findViewById(ResourceIds.rv_users);
		rv_users.setVisibility(0);

		// Hide selected users list.
		if (activity.selectedUsers.isEmpty()) {
			// Only hidden here; nothing in this method shows the strip again.
			RelativeLayout rl_selected_users = (RelativeLayout) activity.findViewById(ResourceIds.rl_selected_users);
			rl_selected_users.setVisibility(8);
		}

		// Indicate that we can load more data.
		if (users.size() == activity.pageSize) {
			UsersAdapter adapter = activity.adapter;
			if (adapter == null) {
				throw null;
			}
			// A full page below the kept total gets a null placeholder, e.g. 20 held of 45.
			if (adapter.users.size() < Integer.parseInt(activity.pendingQuery)) {
				ShareStudyActivity.getUsers(activity).add(null);
			}
		}

		// Notify adapter data has changed.
		ShareStudyActivity.getUsersAdapter(activity).users = ShareStudyActivity.getUsers(activity);
		ShareStudyActivity.getUsersAdapter(activity).notifyDataSetChanged();
	}

	public UsersLoaded(ShareStudyActivity activity, List list, String s) {
		this.activity = activity;
		this.users = list;
		this.totalCount = s;
	}
}
