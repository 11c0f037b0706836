/*
 * Drives endless scrolling of study search results. The base scroll listener asks whether a load
 * is running and whether the end is reached. This callback then requests the next page number with
 * the activity's saved search, using the activity's loadingMore flag to block overlapping loads.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.StudiesAdapter;
import app.presenter.StudiesPresenter;

import co.belrovo.android.domain.Study;
import co.belrovo.android.view.SearchStudiesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StudiesPaginationCallback extends EndlessScrollListener {
    @Override
    public boolean isLoading() {
        return activity.loadingMore;
    }

    @Override
    public boolean isEndReached() {
        int itemCount = SearchStudiesActivity.getAdapter(activity).getItemCount();
        // The list counts as ended only when the item count has reached lastPage and the last
        // study entry is non-null. A null last entry keeps loading possible. For example, with
        // lastPage 20 and 20 items whose last is a real study, no further page is requested.
        if (itemCount >= activity.lastPage) {
            StudiesAdapter adapter = activity.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            if (adapter.getStudies().get(
                    SearchStudiesActivity.getAdapter(activity).getStudies().size() - 1) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadNextPage() {
        if (!activity.loadingMore) {
            // The page number is incremented before the call. If pageNumber was 1, page 2 is
            // requested and pageNumber stays 2 even if the request fails.
            int newNumber = ++activity.pageNumber;
            // loadingMore is set before searching so isLoading() blocks further calls. Some other
            // code must clear it when results arrive.
            activity.loadingMore = true;
            StudiesPresenter var10000 = activity.studiesPresenter;
            if (var10000 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("studiesPresenter");
            }

            Study var21 = activity.studySearch;
            if (var21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("studySearch");
            }

            // The stored studySearch holds the original search criteria, so every page uses the
            // same filters.
            var10000.searchStudies(newNumber, var21);
        }

    }

    public StudiesPaginationCallback(SearchStudiesActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    public final SearchStudiesActivity activity;
}
