/*
 * Appends a further page of users to the share-study list. It removes the trailing loading
 * placeholder, appends the page, re-adds a null placeholder when more users may remain, rebinds
 * the adapter and clears isSearchMode.
 */
package app.ui;

import app.adapter.UsersAdapter;
import co.belrovo.android.domain.User;
import co.belrovo.android.view.ShareStudyActivity;

import java.util.ArrayList;
import java.util.List;

public final class ShareStudyUsersUpdate implements Runnable {

	public final ShareStudyActivity activity;
	public final List users;

	@Override
	public final void run() {
		// Remove the loading element.
		UsersAdapter usersAdapter = ShareStudyActivity.getUsersAdapter(activity);
		ArrayList<User> adapterUsers = usersAdapter.users;
		// The last adapter entry must be the loading placeholder; on an empty list this throws
		// IndexOutOfBoundsException.
		adapterUsers.remove(adapterUsers.size() - 1);
		usersAdapter.notifyDataSetChanged();

		// Add users.
		ShareStudyActivity.appendUsers(activity, users);

		// Indicate that we can load more data.
		if (users.size() == activity.pageSize) {
			UsersAdapter adapter = activity.adapter;
			if (adapter == null) {
				throw null;
			}
			// pendingQuery holds the total count that UsersLoaded stored. E.g. a full page of 20
			// that leaves 40 of 45 held adds a placeholder; a non-numeric value throws
			// NumberFormatException.
			if (adapter.users.size() < Integer.parseInt(activity.pendingQuery)) {
				ShareStudyActivity.getUsers(activity).add(null);
			}
		}

		// Notify adapter data has changed.
		ShareStudyActivity.getUsersAdapter(activity).users = ShareStudyActivity.getUsers(activity);
		ShareStudyActivity.getUsersAdapter(activity).notifyDataSetChanged();

		activity.isSearchMode = false;
	}

	public ShareStudyUsersUpdate(ShareStudyActivity activity, List list) {
		this.activity = activity;
		this.users = list;
	}
}
