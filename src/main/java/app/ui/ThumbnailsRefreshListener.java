/*
 * Restarts the thumbnail gallery on pull-to-refresh. It drops the continuation state, refetches
 * the image count and reloads the first page.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.belrovo.android.view.ThumbnailsGalleryActivity;

public final class ThumbnailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        ThumbnailsGalleryActivity var10000 = activity;
        // With the token and truncated flag cleared, the next load starts from the beginning, and
        // pagination no longer treats the list as ended.
        var10000.continuationToken = null;
        var10000.isTruncated = null;
        var10000.fetchImagesCount();
        activity.loadPage();
    }

    public ThumbnailsRefreshListener(ThumbnailsGalleryActivity activity) {
        this.activity = activity;
    }

    public final ThumbnailsGalleryActivity activity;
}
