/*
 * Applies the first page of a study search to the search screen. A null or empty result restores
 * the search button and posts a not-found error. Otherwise it hides the form, retitles the screen,
 * shows a toast and the list, and records the total page count. It then loads the adapter with the
 * results, plus a trailing null placeholder when the page was full, which AppendStudiesRunnable
 * later extends.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import app.adapter.StudiesAdapter;
import co.belrovo.android.R;
import co.belrovo.android.view.SearchStudiesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsRunnable implements Runnable {
    public final SearchStudiesActivity activity;
    public final List results;
    public final String totalPages;

    public SearchResultsRunnable(SearchStudiesActivity activity, List results, String totalPages) {
        this.activity = activity;
        this.results = results;
        this.totalPages = totalPages;
    }

    @Override
    public final void run() {
        if(this.results==null||this.results.isEmpty()) {
            ((ProgressBar)this.activity.findViewById(ResourceIds.pb_search)).setVisibility(View.GONE);
            ((Button)this.activity.findViewById(ResourceIds.btn_search)).setVisibility(View.VISIBLE);
            String notFoundMessage = this.activity.getString(R.string.not_found_study);
            Intrinsics.checkExpressionValueIsNotNull(notFoundMessage, "getString(R.string.not_found_study)");
            // runOnUiThread runs the error at once when already on the UI thread and queues it
            // otherwise.
            activity.runOnUiThread((new ShowStudyErrorRunnable(activity, notFoundMessage)));
        } else {
            SearchStudiesActivity.hideSearchForm(this.activity);
            // TV layouts show the title in a text view, other layouts in the toolbar.
            if(activity.isTvMode()) {
                TextView searchTitle = (TextView)activity.findViewById(ResourceIds.tv_search_studies);
                Intrinsics.checkExpressionValueIsNotNull(searchTitle, "tv_search_studies");
                searchTitle.setText(activity.getString(R.string.result_search));
            } else {
                Toolbar toolbar = (Toolbar)activity.findViewById(ResourceIds.tb_search);
                Intrinsics.checkExpressionValueIsNotNull(toolbar, "tb_search");
                toolbar.setTitle(activity.getString(R.string.result_search));
            }
            String successMessage = this.activity.getString(R.string.success_search_studies);
            Intrinsics.checkExpressionValueIsNotNull(successMessage, "getString(R.string.success_search_studies)");
            SearchStudiesActivity.showToast(this.activity, successMessage);
            ((RecyclerView)activity.findViewById(ResourceIds.rv_search_studies)).setVisibility(View.VISIBLE);
            // Integer.parseInt throws NumberFormatException if totalPages is null or not a decimal
            // integer.
            activity.lastPage = Integer.parseInt(this.totalPages);
            // The results are copied so the placeholder is added to the adapter's own list rather
            // than to the caller's.
            ArrayList studies = new ArrayList(this.results);
            // a trailing null entry marks that another page can be loaded
            if(studies.size()>=activity.pageSize) {
                studies.add(null);
            }
            StudiesAdapter adapter = SearchStudiesActivity.getAdapter(this.activity);
            adapter.setStudies(studies);
            SearchStudiesActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
    }
}
