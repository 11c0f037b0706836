/*
 * Applies a page of thumbnails returned for the gallery. It hides the pagination spinner, stores
 * the next continuation token and truncated flag, appends the items to the adapter's list, and
 * clears isPaginating. That lets LoadMoreThumbnailsRunnable request the next page.
 */
package app.ui;

import android.widget.ProgressBar;

import app.ResourceIds;
import app.adapter.ThumbnailsGalleryAdapter;

import co.belrovo.android.view.ThumbnailsGalleryActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailsLoadRunnable implements Runnable {
    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar) activity.findViewById(
                ResourceIds.pb_paginate_thumbs);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_paginate_thumbs");
        progressBar.setVisibility(8);
        // The token and flag are saved before the list updates. ThumbnailsPaginationCallback reads
        // isTruncated to decide whether the end is reached.
        activity.continuationToken = text;
        activity.isTruncated = flag;
        ThumbnailsGalleryAdapter imageGalleryAdapter = activity.imageGalleryAdapter;
        if (imageGalleryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageGalleryAdapter");
        }

        // CollectionsKt.plus builds a new list instead of changing the old one. For example, 20
        // existing and 10 new thumbnails give a fresh list of 30, with the new items at the end.
        imageGalleryAdapter.setThumbnails(
                (ArrayList) CollectionsKt.plus((Collection)
                        ThumbnailsGalleryActivity.getImageGalleryAdapter(activity).thumbnails,
                        items));
        // The whole data set is reported as changed, so every visible row is rebound.
        ThumbnailsGalleryActivity.getImageGalleryAdapter(activity).notifyDataSetChanged();
        // This clears the flag set by LoadMoreThumbnailsRunnable. Until it is cleared, scrolling
        // cannot trigger another page.
        activity.isPaginating = false;
    }

    public ThumbnailsLoadRunnable(ThumbnailsGalleryActivity activity, String
            text, Boolean flag, List items) {
        this.activity = activity;
        this.text = text;
        this.flag = flag;
        this.items = items;
    }

    public final ThumbnailsGalleryActivity activity;
    public final String text;
    public final Boolean flag;
    public final List items;
}
