/*
 * Appends a further page of studies in place of the adapter's trailing loading placeholder. A null
 * placeholder is added back when the page was full and fewer studies are held than
 * owner.loadedCount, and owner.loading is cleared at the end.
 */
package app.ui;

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;

import app.adapter.StudiesFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StudiesAppended implements Runnable {

	public final StudiesFragment owner;
	public final List studies;

	@Override
	public final void run() {
		List entries = new ArrayList<>(studies);

		// Remove loading element and append data to adapter.
		StudiesFragmentAdapter loadingAdapter = StudiesFragment.getAdapter(owner);
		ArrayList<GetStudiesQuery.Study> adapterStudies = loadingAdapter.studies;
		adapterStudies.remove(adapterStudies.size() - 1);
		loadingAdapter.notifyDataSetChanged();
		// The adapter's list is replaced by the concatenation of the old list and the new page,
		// and the cast requires that result to be an ArrayList.
		StudiesFragment.getAdapter(owner).studies = ((ArrayList<GetStudiesQuery.Study>) CollectionsKt.plus(StudiesFragment.getAdapter(owner).studies, entries));

		// Indicate that we can load more data.
		if (studies.size() == owner.pageSize) {
			StudiesFragmentAdapter adapter = owner.adapter;
			if (adapter == null) {
				throw null;
			}
			// E.g. a full page of 10 that leaves 30 of 42 held adds the placeholder; at 42 of 42
			// none is added.
			if (adapter.studies.size() < owner.loadedCount) {
				StudiesFragmentAdapter fragmentAdapter = owner.adapter;
				if (fragmentAdapter == null) {
					throw null;
				}
				fragmentAdapter.studies.add(null);
			}
		}

		// Notify adapter data has changed.
		StudiesFragment.getAdapter(owner).notifyDataSetChanged();
		owner.loading = false;
	}

	public StudiesAppended(StudiesFragment fragment, List list) {
		this.owner = fragment;
		this.studies = list;
	}
}
