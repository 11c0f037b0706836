/*
 * Shows a grid of image thumbnails for one film id, fetched page by page through
 * ThumbnailsPresenter and the shared ThumbnailsModel. onCreate picks a TV or phone layout and
 * wires the RecyclerView with a grid manager, adapter, scroll pagination callback and swipe
 * refresh. It then asks for the image count and the first page. Presenter results come back
 * through the ImagesView methods and are moved onto the UI thread, where isPaginating decides
 * which runnable handles them. continuationToken and isTruncated carry the paging state from one
 * loadPage call to the next, and a returning child activity can replace them.
 */
package co.belrovo.android.view

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.account.tasks.ThumbnailsModel
import app.adapter.ThumbnailsGalleryAdapter
import app.presenter.ReloadHandler
import app.presenter.ThumbnailSelectHandler
import app.presenter.ThumbnailsPresenter
import co.belrovo.android.R.id as ResourceIds
import app.ui.ImagesView
import app.ui.LoadMoreThumbnailsRunnable
import app.ui.ThumbnailsLoadRunnable
import app.ui.ThumbnailsPaginationCallback
import app.ui.ThumbnailsRefreshListener
import app.ui.ThumbnailsRefreshTask

import co.belrovo.android.R
import co.belrovo.android.domain.Study

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery

class ThumbnailsGalleryActivity : AppCompatActivity(), ImagesView {
    /**
     * Paging state passed to loadImages on each loadPage call; null until a result or a returned
     * activity sets it.
     */
    @JvmField
    var isTruncated: Boolean? = null
    @JvmField
    var continuationToken: String?=null
    lateinit var thumbnailsPresenter: ThumbnailsPresenter
    lateinit var imageGalleryAdapter: ThumbnailsGalleryAdapter
    lateinit var idFilm: String
    @JvmField
    var imageCount = 0
    @JvmField
    var lastRequestTime: Long = 0
    /**
     * Read by onImagesLoaded and onImagesEmpty to tell a scroll-driven page load from a refresh or
     * first load.
     */
    @JvmField
    var isPaginating = false
    lateinit var modeManager: UiModeManager
    /**
     * Passed as-is as the page size argument of loadImages.
     */
    @JvmField
    val pageSize = "48"

    companion object {

        /**
         * Posting to the RecyclerView queues the runnable on the main thread after the current
         * scroll or layout pass, instead of running it inside the scroll callback.
         */
        @JvmStatic
        fun loadMoreThumbnails(activity: ThumbnailsGalleryActivity) {
            val imgGalleryList = activity.findViewById<RecyclerView>(ResourceIds.rv_images)
            imgGalleryList.post(LoadMoreThumbnailsRunnable(activity))
        }

        @JvmStatic
        fun getImageGalleryAdapter(activity: ThumbnailsGalleryActivity): ThumbnailsGalleryAdapter {
            return activity.imageGalleryAdapter
        }
    }

    /**
     * On RESULT_OK the paging state comes from the result extras, and both fields become null when
     * data is null. The adapter then gets a fresh ArrayList copy of the shared model's images, not
     * the model's own list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            isTruncated = data?.getBooleanExtra("isTruncated", false)
            continuationToken = data?.getStringExtra("continuationToken")
            imageGalleryAdapter.setThumbnails(ArrayList(ThumbnailsModel.getInstance().images))
            imageGalleryAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the first isTvMode call, because isTvMode reads it.
        modeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        if (isTvMode()) {
            setContentView(R.layout.tv_activity_thumbnails_gallery)
            val backButton = findViewById<ImageButton>(ResourceIds.ib_back_thumbnails_gallery)
            backButton.setOnClickListener { onBackPressed() }
        } else {
            setContentView(R.layout.activity_thumbnails_gallery)
            setSupportActionBar(findViewById(ResourceIds.tb_thumb_main))
            findViewById<Toolbar>(ResourceIds.tb_thumb_main).setNavigationOnClickListener { onBackPressed() }
        }
        findViewById<ProgressBar>(ResourceIds.pb_loading_count).visibility =View.GONE
        thumbnailsPresenter = ThumbnailsPresenter(this)
        // TV layout uses 6 columns and phone uses 4; the same check also picks the layout resource
        // and the adapter's mode.
        val layoutManager =
            if (isTvMode()) {
                GridLayoutManager(this, 6)
            } else {
                GridLayoutManager(this, 4)
            }
        findViewById<RecyclerView>(ResourceIds.rv_images).layoutManager = layoutManager
        imageGalleryAdapter = ThumbnailsGalleryAdapter(isTvMode(), this, applicationContext, ArrayList())
        imageGalleryAdapter.setHasStableIds(true)
        findViewById<RecyclerView>(ResourceIds.rv_images).adapter = imageGalleryAdapter
        // The cast holds because GridLayoutManager is a subclass of LinearLayoutManager.
        findViewById<RecyclerView>(ResourceIds.rv_images).addOnScrollListener(
            ThumbnailsPaginationCallback(this, findViewById<RecyclerView>(ResourceIds.rv_images).layoutManager as LinearLayoutManager))

        // The study extra is optional: without it the description text is left as the layout sets
        // it.
        intent.extras?.get("study")?.let {
            it as Study
            val description = findViewById<TextView>(ResourceIds.tv_desc_pacient_gallery)
            description.text = String.format(getString(R.string.thumbnails_description), it.study_description, it.modality, it.study_date)
        }

        findViewById<SwipeRefreshLayout>(ResourceIds.sw_thumbnails).setColorSchemeColors(ContextCompat.getColor(applicationContext, R.color.colorAccent))
        findViewById<SwipeRefreshLayout>(ResourceIds.sw_thumbnails).setOnRefreshListener(ThumbnailsRefreshListener(this))

        // The id extra is required: if it is absent, the cast to String throws.
        idFilm = intent.extras?.get("id") as String

        // The count request goes through the model with handlers bound to the presenter, while the
        // page request goes straight to the presenter.
        fetchImagesCount()
        loadPage()
    }


    override fun onDestroy() {
        // Drops the shared model instance before teardown, so this gallery's images are not kept
        // in it.
        ThumbnailsModel.instance = null
        super.onDestroy()
    }

    fun loadPage() {
        thumbnailsPresenter.loadImages(idFilm, continuationToken, isTruncated, pageSize)
    }

    fun fetchImagesCount() {
        val model = ThumbnailsModel.getInstance()

        model.getImagesCount(idFilm, ThumbnailSelectHandler(thumbnailsPresenter), ReloadHandler(thumbnailsPresenter))
    }

    /**
     * Can be called off the main thread, so the view updates run through runOnUiThread. The count
     * goes into a TextView on TV and into the toolbar title on phones.
     */
    override fun showCount(count: Int) {
        runOnUiThread {
            imageCount = count
            findViewById<ProgressBar>(ResourceIds.pb_loading_count).visibility =View.GONE
            if (isTvMode()) {
                findViewById<TextView>(ResourceIds.tv_images).text = getString(R.string.thumbnails_size, imageCount)
            } else {
                findViewById<Toolbar>(ResourceIds.tb_thumb_main).title = getString(R.string.thumbnails_size, imageCount)
            }
        }
    }

    fun isTvMode(): Boolean {
        return modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * Scroll-driven loads go to ThumbnailsLoadRunnable and other loads to ThumbnailsRefreshTask,
     * each with the new token and truncated flag.
     */
    override fun onImagesLoaded(thumbnails: List<GetPaginatedImagesQuery.Image>,
                                truncated: Boolean?, continualToken: String?) {

        if (isPaginating) {
            runOnUiThread(ThumbnailsLoadRunnable(this, continualToken, truncated, thumbnails))
        } else {
            runOnUiThread(ThumbnailsRefreshTask(this, thumbnails, continualToken, truncated))
        }
    }

    override fun onImagesEmpty() {
        runOnUiThread {
            if (isPaginating) {
                findViewById<ProgressBar>(ResourceIds.pb_paginate_thumbs).visibility = View.GONE
                // The load is over: a later scroll asks for the page again, and thumbnails open.
                isPaginating = false
                // The toast's own view can be null, and the safe calls then skip the tint and text
                // colour but still show it.
                val toast = Toast.makeText(applicationContext, getString(R.string.error_more_images), Toast.LENGTH_SHORT)
                val view = toast.view
                view?.background?.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                (view?.findViewById<View>(android.R.id.message) as TextView?)?.setTextColor(ContextCompat.getColor(applicationContext, android.R.color.white))
                toast.show()
            } else {
                // An empty first load or refresh stops the spinner and closes the screen with
                // RESULT_OK, passing an error message to the caller.
                findViewById<SwipeRefreshLayout>(ResourceIds.sw_thumbnails).setRefreshing(false)
                val intent = Intent()
                intent.putExtra("message", getString(R.string.error_thumbnails))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
