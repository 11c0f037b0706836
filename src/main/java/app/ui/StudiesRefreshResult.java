/*
 * Handles a studies load result. It records the total count, shows the empty state when nothing
 * has loaded at all, and otherwise resets the refresh state and posts a StudiesLoaded that
 * replaces the list.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import core.ActivityHolder;

public final class StudiesRefreshResult implements Runnable {

	public final StudiesFragment owner;
	public final String query;
	public final boolean refresh;
	public final List studies;

	@Override
	public final void run() {
		// query carries the total count. It is parsed only when it is non-empty and no page load
		// is running, and a non-numeric value throws NumberFormatException.
		if (query.length() > 0) {
			if (!owner.loading) {
				owner.loadedCount = Integer.parseInt(query);
			}
		}
		// The empty state needs all four conditions: no new studies, an empty adapter, not a
		// refresh, and page 0.
		if (studies.isEmpty() && StudiesFragment.getAdapter(owner).studies.isEmpty() && !refresh && owner.page == 0) {
			owner.setRefreshing(false);
			owner.showEmptyState();
		}
		else {
			if (!refresh) {
				owner.firstLoad = false;
				SwipeRefreshLayout swipeRefreshLayout = owner.swipeRefresh;
				if (swipeRefreshLayout == null) {
					throw null;
				}
				swipeRefreshLayout.setOnRefreshListener(new StudiesRefreshListener(swipeRefreshLayout, owner));
				if (StudiesFragment.getSwipeRefresh(owner).isRefreshing()) {
					StudiesFragment.getSwipeRefresh(owner).setRefreshing(false);
				}
			}
			if (!studies.isEmpty()) {
				owner.setRefreshing(false);
			}
			StudiesFragment.getAdapter(owner).studies.clear();
			StudiesFragment studiesFragment = owner;
			List list = studies;
			if (studiesFragment == null) {
				throw null;
			}
			Runnable runnable = new StudiesLoaded(studiesFragment, list);
			ActivityHolder.activity.runOnUiThread(runnable);
		}
	}

	public StudiesRefreshResult(StudiesFragment fragment, String s, boolean z, List list) {
		this.owner = fragment;
		this.query = s;
		this.refresh = z;
		this.studies = list;
	}
}
