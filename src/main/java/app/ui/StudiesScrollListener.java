/*
 * Drives the studies fragment's paging by reading and setting its loading flag and page counter.
 * When EndlessScrollListener detects the end of the list, it asks the presenter for the next page.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.StudiesPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class StudiesScrollListener extends EndlessScrollListener {
    public final StudiesFragment studies;

    @Override
    public boolean isEndReached() {
        int countItems = StudiesFragment.getAdapter(this.studies).getItemCount();
        // The end is reached only when the adapter holds at least loadedCount items and its last
        // entry is a study, not the null placeholder.
        return countItems >= this.studies.loadedCount&&StudiesFragment.getAdapter(this.studies).studies.get(StudiesFragment.getAdapter(this.studies).studies.size()-1)!=null;
    }

    @Override
    public boolean isLoading() {
        return this.studies.loading;
    }

    @Override
    public void loadNextPage() {
        if(!this.studies.loading) {
            // Pre-increment: from page 0 the request is for page 1.
            int pageAux = ++this.studies.page;
            this.studies.loading = true;
            StudiesPresenter studiesPresenter = this.studies.studiesPresenter;
            if(studiesPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("studiesPresenter");
                throw null;
            }
            studiesPresenter.loadStudies(pageAux,  true);
        }
    }

    public StudiesScrollListener(StudiesFragment studies, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.studies = studies;
    }
}
