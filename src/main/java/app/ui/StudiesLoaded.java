/*
 * Replaces the studies adapter's contents with a fresh first page and notifies the adapter. A null
 * loading placeholder is appended only when the page is full and its size differs from
 * owner.loadedCount: e.g. 10 of 25 adds one, while 10 of 10 does not.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;

import app.adapter.StudiesFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public final class StudiesLoaded implements Runnable {

	public final StudiesFragment owner;
	public final List studies;

	@Override
	public final void run() {
		StudiesFragment.getAdapter(owner).studies.clear();
		StudiesFragmentAdapter adapter = StudiesFragment.getAdapter(owner);
		ArrayList<GetStudiesQuery.Study> list = new ArrayList<>(studies);
		adapter.studies = list;

		// Indicate that we can load more data.
		if (studies.size() == owner.pageSize && studies.size() != owner.loadedCount) {
			StudiesFragment.getAdapter(owner).studies.add(null);
		}

		// Notify adapter data has changed.
		StudiesFragment.getAdapter(owner).notifyDataSetChanged();
	}

	public StudiesLoaded(StudiesFragment fragment, List list) {
		this.owner = fragment;
		this.studies = list;
	}
}
