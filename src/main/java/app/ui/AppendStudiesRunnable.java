/*
 * Appends a further page of studies to the search screen's adapter. It drops the trailing entry
 * left by the previous page and concatenates the new page onto the existing list. When more
 * results may remain, it re-adds a null placeholder. It then refreshes the list and clears the
 * activity's loadingMore flag so another page can be requested.
 */
package app.ui;

import app.adapter.StudiesAdapter;
import co.belrovo.android.view.SearchStudiesActivity;

import com.amazonaws.amplify.generated.graphql.GetStudiesQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppendStudiesRunnable implements Runnable {
    public final SearchStudiesActivity activity;
    public final List newStudies;

    public AppendStudiesRunnable(SearchStudiesActivity activity, List newStudies) {
        this.activity = activity;
        this.newStudies = newStudies;
    }

    @Override
    public final void run() {
        StudiesAdapter adapter = SearchStudiesActivity.getAdapter(this.activity);
        // Removes the last entry by index, which SearchResultsRunnable or an earlier run leaves as
        // the null placeholder.
        adapter.getStudies().remove(adapter
                .getStudies().size()-1);
        adapter.notifyDataSetChanged();
        adapter = SearchStudiesActivity.getAdapter(this.activity);
        ArrayList mergedStudies = (ArrayList) CollectionsKt.plus(SearchStudiesActivity.getAdapter(this.activity).getStudies(), this.newStudies);

        adapter.setStudies(mergedStudies);
        // Example: pageSize 10, lastPage 25, and the adapter holds 10 studies after the removal;
        // ten new studies make 20, and since 20 < 25 a placeholder is added, giving 21 entries. A
        // page shorter than pageSize adds none.
        if(this.newStudies.size()==this.activity.pageSize) {
            StudiesAdapter studiesAdapter = this.activity.adapter;
            if(studiesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if(studiesAdapter.getStudies().size()<this.activity.lastPage) {
                studiesAdapter = this.activity.adapter;
                if(studiesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // a trailing null entry marks that another page can be loaded
                studiesAdapter.getStudies().add((GetStudiesQuery.Study)null);
            }
        }
        SearchStudiesActivity.getAdapter(this.activity).notifyDataSetChanged();
        this.activity.loadingMore = false;
    }
}
