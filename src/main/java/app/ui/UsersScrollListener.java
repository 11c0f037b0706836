/*
 * Drives paging of the share screen's user list. EndlessScrollListener asks isLoading and
 * isEndReached, then calls loadNextPage, which advances the activity's page and requests that page
 * from the presenter. All paging state lives on the ShareStudyActivity; this class holds only a
 * reference to it.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.ShareStudyPresenter;
import co.belrovo.android.domain.Study;
import co.belrovo.android.view.ShareStudyActivity;

public final class UsersScrollListener extends EndlessScrollListener {

	public final ShareStudyActivity activity;

	@Override
	public boolean isEndReached() {
		// No more pages once the adapter holds at least the pendingQuery total and no trailing null
		// placeholder, which marks a page still to load.
		return ShareStudyActivity.getUsersAdapter(activity).getItemCount() >= Integer.parseInt(activity.pendingQuery)
				&& !ShareStudyActivity.getUsersAdapter(activity).users.contains(null);
	}

	@Override
	public boolean isLoading() {
		// isSearchMode is the in-flight flag; ShareStudyUsersUpdate clears it when the page
		// arrives.
		return activity.isSearchMode;
	}

	@Override
	public void loadNextPage() {
		if (!activity.isSearchMode) {
			// Page and flag are set before the request, so another scroll event cannot ask for the
			// same page.
			activity.currentPage = activity.currentPage + 1;
			activity.isSearchMode = true;
			ShareStudyPresenter shareStudyPresenter = activity.shareStudyPresenter;
			if (shareStudyPresenter == null) {
				throw null;
			}
			Study study = activity.study;
			if (study == null) {
				throw null;
			}
			shareStudyPresenter.searchUsers(study, activity.searchQuery, String.valueOf(activity.currentPage));
		}
	}

	public UsersScrollListener(ShareStudyActivity activity, LinearLayoutManager manager) {
		super(manager);
		this.activity = activity;
	}
}
