/*
 * Shows the DICOM images of one film in a WebView viewer. onCreate reads the film id from the "id"
 * extra, picks a TV or phone layout, and queries the backup AppSync client straight from the
 * network. DicomImagesCallback gets a DicomUrlsHandler and a DicomErrorHandler, both built on a
 * DicomPresenter made from this view. showImages turns the image list into JSON and gives it to
 * the viewer page through a JavaScript bridge, or finishes with a message when the list is empty.
 * The finishing paths here all return RESULT_OK with a "message" extra.
 */
package co.belrovo.android.view

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import co.belrovo.android.R
import co.belrovo.android.domain.DicomWebInterface

import com.amazonaws.amplify.generated.graphql.GetDicomImagesQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.google.gson.Gson

import app.account.tasks.AuthModel
import app.account.tasks.ClientModel
import app.account.tasks.DicomImagesCallback
import app.presenter.DicomErrorHandler
import app.presenter.DicomPresenter
import app.presenter.DicomUrlsHandler
import app.ui.DicomView
import app.ui.DicomWebViewClient
import kotlinx.android.synthetic.main.activity_dicom.*
import kotlinx.android.synthetic.main.tv_activity_dicom.ib_back_dicom
import unnamed.NavigationClickListener

import androidx.appcompat.app.AppCompatActivity

class DicomActivity : AppCompatActivity(), DicomView {
    var uiModeManager: UiModeManager? = null

    /**
     * The result is always RESULT_OK, so the caller has to tell outcomes apart by the message
     * text.
     */
    fun finishWithMessage(context: DicomActivity, message: String) {
        val intent = Intent()
        intent.putExtra("message", message)
        context.setResult(Activity.RESULT_OK, intent)
        context.finish()
    }

    /**
     * JavaScript and DOM storage are enabled for the viewer page. The DicomWebInterface holding
     * the JSON is exposed to that page under the name "Android". It is added before loadUrl
     * because injected objects only show up in pages loaded afterwards.
     */
    fun loadViewer(context: DicomActivity, urls: String) {
        val dwi = DicomWebInterface()
        dwi.setUrls(urls)
        context.wb_dicom.settings.javaScriptEnabled = true
        context.wb_dicom.settings.domStorageEnabled = true
        context.wb_dicom.setBackgroundColor(Color.BLACK)
        context.wb_dicom.webViewClient = DicomWebViewClient(context)
        context.wb_dicom.addJavascriptInterface(dwi, "Android")
        context.wb_dicom.loadUrl("https://mobile-viewer.example/index.html")
    }

    /**
     * Finishes the same way as finishWithMessage, with the error_thumbnails text.
     */
    override fun showEmpty() {
        val message: String = getString(R.string.error_thumbnails)
        val intent = Intent()
        intent.putExtra("message", message)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            setContentView(R.layout.tv_activity_dicom)
            ib_back_dicom.setOnClickListener(NavigationClickListener(0, this))
        } else {
            setContentView(R.layout.activity_dicom)
            setSupportActionBar(tb_dicom)
            tb_dicom.setNavigationOnClickListener(NavigationClickListener(1, this))
        }
        //change system status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor only takes effect when the window draws the system bar backgrounds and
        // the status bar isn't translucent, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        val window = window
        window.statusBarColor = Color.BLACK
        //get the film_id from intent
        val intent = intent
        // The cast throws if the "id" extra is missing, null or not a String, so whoever launches
        // this activity must supply it.
        val id_film = intent.extras?.get("id") as String
        //presenter initialization
        val presenter = DicomPresenter(this)
        //urls handler initialization
        val urlsHandler = DicomUrlsHandler(presenter)
        //error handler initialization
        val errorHandler = DicomErrorHandler(presenter)
        //querying thumbnails
        ClientModel.backupClient!!
            .query(
                GetDicomImagesQuery.builder()
                    .user_name(AuthModel.getInstance().getUsername())
                    .id_film(id_film)
                    .build()
            )
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(DicomImagesCallback(errorHandler, urlsHandler))
    }

    /**
     * Posts to the main thread because it touches the WebView and finishes the activity. An empty
     * list finishes with the empty_thumbnails text. A non-empty list is turned by Gson into a JSON
     * array of the GetDicomImage objects.
     */
    override fun showImages(dicomUrls: MutableList<GetDicomImagesQuery.GetDicomImage>) {
        runOnUiThread {
            if (dicomUrls.isEmpty()) {
                //there's no thumbnails yet
                val message = getString(R.string.empty_thumbnails)
                finishWithMessage(this, message)
            } else {
                val gson = Gson()
                gson.toJson(dicomUrls)
                val DicoumsJson = gson.toJson(dicomUrls)
                // The JSON string reaches the page only through the DicomWebInterface set up in
                // loadViewer.
                loadViewer(this, DicoumsJson)
            }
        }
    }
}
