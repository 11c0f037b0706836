/*
 * Reacts to page changes in the thumbnails carousel. Each selection records the position on the
 * activity and updates its title. When the last loaded thumbnail is selected, it asks the
 * activity's presenter for the next batch. The isLoadingMore flag it sets stops further selections
 * of the last page from starting another request while that flag stays true.
 */
package app.ui

import android.view.View
import android.widget.ProgressBar

import androidx.viewpager.widget.ViewPager

import co.belrovo.android.R.id as ResourceIds
import app.adapter.ThumbnailsPagerAdapter

import co.belrovo.android.R
import co.belrovo.android.view.ThumbnailsCarouselActivity

class CarouselPageListener(private val activity: ThumbnailsCarouselActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        activity.position = position
        val adapter = activity.viewPager.adapter as ThumbnailsPagerAdapter
        activity.updatePageTitle(position)
        // With 10 thumbnails, only selecting position 9 can start a load; scroll state and offsets
        // are ignored.
        if (adapter.thumbnails.size - 1 == position) {
            // An unknown truncation state still allows loading more
            if (!activity.isLoadingMore && activity.isTruncated != false) {
                activity.isLoadingMore = true

                activity.showToast(activity.getString(R.string.loading_more_images))
                activity.findViewById<ProgressBar>(ResourceIds.pb_loading_more_carousel).visibility = View.VISIBLE

                activity.thumbnailsPresenter.loadImages(
                    activity.idFilm, activity.continuationToken, activity.isTruncated, activity.pageSize
                )
            }
        }
    }
}
