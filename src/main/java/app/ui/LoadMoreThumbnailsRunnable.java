/*
 * Starts loading the next page of thumbnails for the gallery. It marks the activity as paginating,
 * scrolls to the last thumbnail, shows the pagination spinner, and asks the presenter for images
 * after the stored continuation token. ThumbnailsLoadRunnable clears the flag when the page
 * arrives.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import app.presenter.ThumbnailsPresenter;

import co.belrovo.android.view.ThumbnailsGalleryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreThumbnailsRunnable implements Runnable {

    @Override
    public final void run() {
        // isPaginating stops a second request while one is in flight. Repeated scroll callbacks
        // therefore cause at most one loadImages call until ThumbnailsLoadRunnable sets the flag
        // back to false.
        if (!activity.isPaginating) {
            // The target index is size - 1. With 30 thumbnails it scrolls to position 29, so the
            // spinner below the list comes into view.
            activity.isPaginating = true;
            ((RecyclerView) activity.findViewById(ResourceIds.rv_images)).
                scrollToPosition(ThumbnailsGalleryActivity.
                    getImageGalleryAdapter(activity).thumbnails.size() - 1);
            ProgressBar progressBar = (ProgressBar) activity.findViewById(ResourceIds.pb_paginate_thumbs);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_paginate_thumbs");
            progressBar.setVisibility(View.VISIBLE);
            ThumbnailsGalleryActivity var10000 = activity;
            ThumbnailsPresenter var2 = var10000.thumbnailsPresenter;
            if (var2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("thumbnailsPresenter");
            }

            String var10002 = var10000.idFilm;
            if (var10002 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("idFilm");
            }

            // The token, truncated flag and page size come from the previous response. After a
            // refresh, the token and flag are both null.
            var2.loadImages(var10002, var10000.continuationToken, var10000.isTruncated,
                    var10000.pageSize);
        }
    }

    public LoadMoreThumbnailsRunnable(ThumbnailsGalleryActivity activity) {
        this.activity = activity;
    }

    public final ThumbnailsGalleryActivity activity;
}
