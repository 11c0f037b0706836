/*
 * Runs a user search in the share-study activity only when a query is submitted; text changes are
 * consumed with no action, and both handlers return true.
 */
package app.ui;

import android.widget.SearchView;

import co.belrovo.android.view.ShareStudyActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

	public final ShareStudyActivity activity;

	public SearchQueryListener(ShareStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		ShareStudyActivity.searchUsers(activity, query);
		return true;
	}
}
