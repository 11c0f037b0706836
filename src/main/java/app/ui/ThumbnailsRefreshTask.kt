/*
 * Applies a fetched page of gallery images to ThumbnailsGalleryActivity. An empty page closes the
 * activity with RESULT_OK and a message extra. A non-empty page is shown only while the first
 * image's expire is not yet due by DateHelper's minute precision. In that case the list is
 * revealed, and the filter, next-page flag and images are handed to the activity and its adapter;
 * otherwise no view changes.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.belrovo.android.R.id as ResourceIds
import app.date.DateHelper
import co.belrovo.android.R
import co.belrovo.android.view.ThumbnailsGalleryActivity
import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery

class ThumbnailsRefreshTask(
    val activity: ThumbnailsGalleryActivity,
    val images: List<GetPaginatedImagesQuery.Image?>,
    val imageFilter: String?,
    val hasNextPage: Boolean?
) : Runnable {

    override fun run() {
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(ResourceIds.sw_thumbnails)
        // The refresh spinner is stopped before any branch, so it stops even when the gallery
        // stays hidden.
        swipeRefreshLayout.isRefreshing = false

        if (images.size == 0) {
            // nothing to show: hand a message back to the caller and close
            val intent = Intent()
            intent.putExtra("message", activity.getString(R.string.empty_thumbnails))
            activity.setResult(Activity.RESULT_OK, intent)

            activity.finish()
        } else if (images.size != 0) {
            val dateHelper = DateHelper()
            // Only the first image's expire decides; the gallery is shown only while it has not
            // expired, otherwise no view changes.
            if (images[0]?.expire() != null && !dateHelper.isExpired(images[0]?.expire() as String)) {
                    val pbThumbnails = activity.findViewById<ProgressBar>(ResourceIds.pb_thumbnails)
                    pbThumbnails.visibility = View.GONE
                    val rvImages = activity.findViewById<RecyclerView>(ResourceIds.rv_images)
                    rvImages.visibility = View.VISIBLE

                    // The loading-count bar is revealed only while the activity's imageCount is
                    // zero.
                    if (activity.imageCount == 0) {
                        val pbLoadingCount = activity.findViewById<ProgressBar>(ResourceIds.pb_loading_count)
                        pbLoadingCount.visibility = View.VISIBLE
                    }

                    // Both fields are overwritten with this page's values, nulls included.
                    activity.continuationToken = imageFilter
                    activity.isTruncated = hasNextPage
                    // The adapter gets a new ArrayList copy rather than the images list itself.
                    activity.imageGalleryAdapter.setThumbnails(ArrayList(images))
                    activity.imageGalleryAdapter.notifyDataSetChanged()
            }
        }
    }
}
