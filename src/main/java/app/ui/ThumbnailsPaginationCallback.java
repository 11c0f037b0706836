/*
 * Plugs thumbnail gallery state into the endless scroll listener. The activity's isPaginating flag
 * reports a running load, the stored isTruncated flag decides the end, and further loading is
 * delegated to the activity.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import co.belrovo.android.view.ThumbnailsGalleryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailsPaginationCallback extends EndlessScrollListener {
    @Override
    public boolean isLoading() {
        return activity.isPaginating;
    }

    @Override
    public boolean isEndReached() {
        Boolean var10000 = activity.isTruncated;
        // Only an explicit false counts as the end. null, as before the first page or after a
        // refresh, and true both allow another page.
        return var10000 != null && Intrinsics.areEqual(var10000, false);
    }

    @Override
    public void loadNextPage() {
        ThumbnailsGalleryActivity.loadMoreThumbnails(activity);
    }

    public ThumbnailsPaginationCallback(ThumbnailsGalleryActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    public final ThumbnailsGalleryActivity activity;
}
