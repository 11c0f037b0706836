/*
 * Restarts the studies list on pull-to-refresh. It clears the selected study, resets the
 * fragment's paging state to a first load of page 0, and asks the presenter to load that page.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ResourceIds;
import app.presenter.StudiesPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class StudiesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshLayout refreshLayout;
    public final StudiesFragment studies;

    public StudiesRefreshListener(SwipeRefreshLayout refreshLayout, StudiesFragment studies) {
        this.refreshLayout = refreshLayout;
        this.studies = studies;
    }

    @Override
    public final void onRefresh() {
        this.studies.studyId = null;
        this.studies.firstLoad = true;
        // Clearing loading lets StudiesScrollListener request pages again after the reload.
        this.studies.loading = false;
        ((RecyclerView)refreshLayout.findViewById(ResourceIds.rv_studies)).stopScroll();
        this.studies.page = 0;
        StudiesPresenter loadingStudies = this.studies.studiesPresenter;
        if(loadingStudies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("studiesPresenter");
            throw null;
        }
        loadingStudies.loadStudies(this.studies.page, this.studies.firstLoad);
    }
}
