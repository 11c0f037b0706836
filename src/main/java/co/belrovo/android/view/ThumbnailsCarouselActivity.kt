/*
 * Shows image thumbnails as a swipeable carousel, choosing a TV or phone layout from the current
 * UI mode, and hands paging state back to the caller when it closes. onCreate reads the start
 * position, film id, continuation token, truncation flag and total count from the launching
 * intent. It fills the pager adapter from the presenter's thumbnail list and registers a page
 * listener. Later pages arrive through onImagesLoaded and onImagesEmpty, which update the
 * continuationToken, isTruncated and isLoadingMore fields on the UI thread. Closing goes through
 * finishWithResult, which stores the adapter's list in the presenter and returns the token and
 * flag as RESULT_OK extras.
 */
package co.belrovo.android.view

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import co.belrovo.android.R
import app.adapter.ThumbnailsPagerAdapter as ViewPageAdapter
import app.presenter.UserSessionImpl as AuthPresenter
import app.presenter.UserSession as IAuthPresenter
import app.presenter.ThumbnailsPresenter
import app.ui.CarouselPageListener
import app.ui.ImagesView

import com.amazonaws.amplify.generated.graphql.GetPaginatedImagesQuery

import kotlinx.android.synthetic.main.activity_thumbnails_carousel.pb_carousel
import kotlinx.android.synthetic.main.activity_thumbnails_carousel.pb_loading_more_carousel
import kotlinx.android.synthetic.main.activity_thumbnails_carousel.tb_carousel
import kotlinx.android.synthetic.main.tv_activity_thumbnails_carousel.ib_back_carousel
import kotlinx.android.synthetic.main.tv_activity_thumbnails_carousel.tv_carousel

/**
 * Implements ImagesView so that the presenter can deliver loaded pages, an empty result or a count
 * back to this screen.
 */
class ThumbnailsCarouselActivity : AppCompatActivity(), ImagesView {

    private lateinit var iAuthPresenter: IAuthPresenter
    private lateinit var modeManager: UiModeManager
    lateinit var thumbnailsPresenter: ThumbnailsPresenter
    /**
     * Holds the elapsedRealtime of the last accepted download tap, which the one-second tap filter
     * compares against.
     */
    private var lastClickTime: Long = 0
    /**
     * Index of the page in view, taken from the intent. downloadCurrentImage uses it as the list
     * index and onImagesLoaded uses it for the title; it is public, so other classes can change
     * it.
     */
    var position = 0
    var idFilm = ""
    lateinit var viewPager: ViewPager
    /**
     * Total image count from the intent. While it is 0, updatePageTitle leaves the title
     * unchanged.
     */
    private var itemCount = 0
    var continuationToken: String? = null
    var isTruncated: Boolean? = null
    /**
     * Set to false by both presenter callbacks. If it is still true when the activity stops,
     * onStop finishes the activity.
     */
    var isLoadingMore = false
    var pageSize = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // isTvMode reads modeManager, so modeManager must be assigned first or the lateinit access
        // throws.
        if (isTvMode) {
            setContentView(R.layout.tv_activity_thumbnails_carousel)
            ib_back_carousel.setOnClickListener { finishWithResult() }
        } else {
            setContentView(R.layout.activity_thumbnails_carousel)
            setSupportActionBar(tb_carousel)
            tb_carousel.setNavigationOnClickListener { finishWithResult() }
        }

        // The page size is kept as a string: 132 on TV and 48 otherwise.
        pageSize = if (isTvMode) "132" else "48"

        viewPager = findViewById(R.id.view_pager)
        // The !! throws if the activity starts without extras. The Int casts for "position" and
        // "count" also throw when those keys are missing, but the token and truncation casts are
        // nullable and accept absent keys.
        val bundle = intent.extras!!
        this.position = bundle.get("position") as Int
        val bundleIdentification = intent.extras!!
        this.idFilm = bundleIdentification.get("idFilm") as String

        val bundleContinuationToken = intent.extras!!
        this.continuationToken = bundleContinuationToken.get("continuationToken") as String?

        val bundleIsTruncate = intent.extras!!
        this.isTruncated = bundleIsTruncate.get("isTruncated") as Boolean?
        val bundleItemCount = intent.extras!!
        this.itemCount = bundleItemCount.get("count") as Int

        thumbnailsPresenter = ThumbnailsPresenter(this)
        iAuthPresenter = AuthPresenter()

        val position = this.position
        // The adapter starts with an empty list and then gets a copy of the presenter's
        // thumbnails, so later adapter additions do not touch the presenter's list.
        this.viewPager.adapter =
                ViewPageAdapter(this, ArrayList<GetPaginatedImagesQuery.Image>())
        val thumbnailsAdapter = this.viewPager.adapter as ViewPageAdapter
        thumbnailsAdapter.addThumbnails(ArrayList(thumbnailsPresenter.getThumbnails()))
        this.updatePageTitle(position)
        thumbnailsAdapter.notifyDataSetChanged()

        // Runs after the data is added so that the target index exists in the pager.
        viewPager.setCurrentItem(position, true)

        CarouselPageListener(this@ThumbnailsCarouselActivity).apply {
            viewPager.addOnPageChangeListener(this)
        }

        pb_carousel.visibility = View.GONE

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.BLACK
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_download_white -> {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return true
                }
                lastClickTime = SystemClock.elapsedRealtime()

                // From API 23 the storage permission is requested at runtime. Request code 1000 is
                // matched in onRequestPermissionsResult, which starts the download once the
                // permission is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED
                    ) {
                        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        requestPermissions(permissions, 1000)
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                    ) {
                        downloadCurrentImage()
                    }
                } else {
                    downloadCurrentImage()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val user = iAuthPresenter.getUser()
        // The download menu is inflated unless the user explicitly has blockImageDownload set to
        // true. A null user still gets the menu.
        if (user?.blockImageDownload != true) menuInflater.inflate(R.menu.menu_download_white, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun downloadCurrentImage() {
        showToast(getString(R.string.downloading_file))

        val images = (viewPager.adapter as ViewPageAdapter).thumbnails
        val currentImage = images[position]

        val description = getString(R.string.downloading_file)
        val context = applicationContext

        // The cast throws if the image has no url.
        val url = currentImage?.url as String
        // Example: "a/b/photo.jpg?x=1" gives the last segment "photo.jpg?x=1", and cutting at "?"
        // gives the title "photo.jpg".
        var filename = url.split("/").toTypedArray()
        filename = filename[filename.size-1].split("?").toTypedArray()
        var title = filename[0]

        val uri = Uri.parse(currentImage?.url)

        val request =  DownloadManager.Request(uri)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager
                .Request.NETWORK_MOBILE)
        request.setTitle(title)
        request.setDescription(description)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file is saved in the public Downloads folder under the extracted name, with the MIME
        // type fixed to JPEG.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        request.setMimeType("image/jpeg");

        val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back returns the result first, and super.onKeyDown is still called afterwards.
                finishWithResult()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun finishWithResult() {
        val thumbnailsAdapter = viewPager.adapter as ViewPageAdapter
        // Stores every loaded thumbnail, including pages fetched on this screen, back in the
        // presenter.
        thumbnailsPresenter.storeThumbnails(thumbnailsAdapter.thumbnails)

        val returnIntent = Intent()
        returnIntent.putExtra("continuationToken", continuationToken)
        returnIntent.putExtra("isTruncated", isTruncated)

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onImagesLoaded(
            thumbnails: List<GetPaginatedImagesQuery.Image>,
            isTruncated: Boolean?,
            continuationToken: String?
    ) {
        // The callback may come from another thread. The adapter change is posted to the pager's
        // queue, so it runs after the field updates below within this same block.
        runOnUiThread {
            viewPager.post {
                (viewPager.adapter as ViewPageAdapter).let {
                    it.addThumbnails(thumbnails.toCollection(ArrayList<GetPaginatedImagesQuery.Image>()))
                    it.notifyDataSetChanged()
                    updatePageTitle(this.position)
                }
            }

            this.isTruncated = isTruncated
            this.continuationToken = continuationToken
            pb_loading_more_carousel.visibility = View.GONE
            isLoadingMore = false
        }
    }

    /**
     * Clears the loading state just as a successful load does, and tells the user that no more
     * images came.
     */
    override fun onImagesEmpty() {
        runOnUiThread {
            pb_loading_more_carousel.visibility = View.GONE
            isLoadingMore = false
            showToast(
                    getString(
                            R.string.error_more_images
                    )
            )
        }
    }

    override fun showCount(count: Int) {}

    /**
     * Does nothing on TV. On other devices it recolors the toast white with black text, and the
     * safe calls skip the recoloring when the toast has no view.
     */
    fun showToast(message: String) {
        if (!isTvMode) {
            val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
            val view = toast.view
            view?.background?.setColorFilter(
                    ContextCompat.getColor(applicationContext, android.R.color.white),
                    PorterDuff.Mode.SRC_IN
            )
            val text = view?.findViewById<View>(android.R.id.message) as TextView?
            text?.setTextColor(ContextCompat.getColor(applicationContext, android.R.color.black))
            toast.show()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1000 -> {
                // Only the first result is checked, because exactly one permission is requested
                // with this code.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadCurrentImage()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop();

        // Finishes the activity if it stops while a page is still loading.
        if (isLoadingMore) {
            finish()
        }
    }

    /**
     * Example: position 0 with itemCount 48 formats 1 and 48 into the thumbnails_page string. The
     * title uses a one-based page number.
     */
    fun updatePageTitle(position: Int) {
        if (itemCount != 0) {
            if (isTvMode) {
                (tv_carousel as TextView).text = String.format(
                    getString(R.string.thumbnails_page),
                    position + 1,
                    itemCount
                )
            } else {
                (tb_carousel as Toolbar).title = String.format(
                    getString(R.string.thumbnails_page),
                    position + 1,
                    itemCount
                )
            }
        }
    }

    /**
     * Computed on every read from the current UI mode type, so modeManager must already be set.
     */
    val isTvMode: Boolean
        get() = modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
