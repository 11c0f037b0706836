/*
 * Shows the attachments of one item named by the "id" intent extra, using a TV or phone layout and
 * adapter depending on the UI mode. The activity is the view for AttachmentsPresenter: onCreate
 * asks it for the list, and the presenter's callbacks update the screen on the UI thread. Uploads
 * start from camera or gallery intents, whose results go to onActivityResult and then uploadImage,
 * which reads the chosen Uri into bytes, checks a size limit and hands them to the presenter.
 * outPutUri is shared by openCamera, onActivityResult and uploadImage, so it must be set before
 * uploadImage runs.
 */
package co.belrovo.android.view

import android.app.Activity
import android.app.AlertDialog
import android.app.UiModeManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import type.UserType

import co.belrovo.android.R

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

import app.adapter.AttachmentsAdapter
import app.adapter.AttachmentsPresenterAdapter
import app.account.tasks.AuthModel
import app.presenter.AttachmentsPresenter
import app.date.DateHelper
import app.ui.AttachmentsNavigationListener
import app.ui.AttachmentsRefreshListener
import app.ui.AttachmentsView

import kotlinx.android.synthetic.main.activity_attachments.*
import kotlinx.android.synthetic.main.tv_activity_attachments.ib_back_attachments

class AttachmentsActivity : AppCompatActivity(), AttachmentsView {
    /**
     * Assigned only in the non-TV branch of onCreate, so reading it in TV mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener
    /**
     * Only one of adapterTV and adapter is initialized, chosen by isTvMode in onCreate;
     * showAttachments picks the same one by checking isTvMode again.
     */
    lateinit var adapterTV: AttachmentsPresenterAdapter
    lateinit var adapter: AttachmentsAdapter
    @JvmField
    var lastRequestTime: Long = 0

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    val REQUEST_PICK = 1
    val REQUEST_CAMERA = 2

    /**
     * Read from the launching intent in onCreate and reused for every load and upload.
     */
    lateinit var idFilm: String
    /**
     * Set by openCamera to a new MediaStore entry before the camera runs, or by onActivityResult
     * to the picked image; uploadImage reads whichever was set last.
     */
    lateinit var outPutUri: Uri
    /**
     * Must be assigned before isTvMode is first called, which is why onCreate fetches it before
     * choosing a layout.
     */
    lateinit var modeManager: UiModeManager
    lateinit var attachmentsPresenter: AttachmentsPresenter
    /**
     * Starts as a placeholder with empty fields from onCreate; it is what downloadAttachment
     * receives when the download permission is granted.
     */
    lateinit var att: GetAttachmentsQuery.GetAttachment

    /**
     * Permission request codes matched in onRequestPermissionsResult, where a grant reruns the
     * action that needed the permission.
     */
    @JvmField
    val PERMISSION_CAMERA_REQUEST = 1001
    @JvmField
    val PERMISSION_PICK_REQUEST = 1002
    val PERMISSION_DOWNLOAD_REQUEST = 1000

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        attachmentsPresenter = AttachmentsPresenter(this)

        // The TV layout has no toolbar or bottom navigation to wire up, so only its back button
        // gets a listener.
        if(isTvMode()) {
            setContentView(R.layout.tv_activity_attachments)

            ib_back_attachments.setOnClickListener {
                onBackPressed()
            }
        } else {
            setContentView(R.layout.activity_attachments)

            setSupportActionBar(findViewById<Toolbar>(R.id.tb_attachments))

            tb_attachments.setNavigationOnClickListener {
                onBackPressed()
            }

            onNavigationItemSelectedListener = AttachmentsNavigationListener(this)

            bn_attachments.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
            // Clears the checked state so no tab shows as selected; taps still reach the
            // navigation listener.
            bn_attachments.menu.let { menu ->
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    item.isChecked = false
                    item.isCheckable = false
                }
            }
            // Hidden by default and shown below only for a radiologist user.
            bn_attachments.visibility = View.GONE


            // A null user gives a null userType, which is not RADIOLOGIST, so the bar stays
            // hidden.
            val user = AuthModel.getInstance().getUser()
            if (user?.userType == UserType.RADIOLOGIST && !isTvMode()) {
                bn_attachments.visibility = View.VISIBLE
            } else {
                bn_attachments.visibility = View.GONE
            }
        }

        rv_attachments.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val attachments: MutableList<GetAttachmentsQuery.GetAttachment> = mutableListOf()

        modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // Both adapters start with the same empty list, which is replaced when showAttachments
        // receives data.
        if(isTvMode()) {
            adapterTV = AttachmentsPresenterAdapter(attachmentsPresenter, attachments, this)
            rv_attachments.adapter = adapterTV
        } else {
            adapter = AttachmentsAdapter(attachments, this)
            rv_attachments.adapter = adapter
        }

        sw_attachements.setColorSchemeColors(ContextCompat.getColor(this.applicationContext, R.color.colorAccent))
        sw_attachements.setOnRefreshListener(AttachmentsRefreshListener(this))

        // The cast throws if the "id" extra is missing or not a String, so callers must always
        // supply it.
        idFilm = intent.extras?.get("id") as String

        // Only the presence of "fromReport" matters, not its value.
        if (intent.extras?.get("fromReport") != null) {
            AlertDialog.Builder(this)
                    .setMessage(this.getString(R.string.unavailable_report))
                    .setPositiveButton("OK", null)
                    .create()
                    .show()
        }

        att = GetAttachmentsQuery.GetAttachment("", "", "", "")

        // isAfterUpload is false here, so an empty result shows the empty-attachments message.
        loadAttachments(idFilm, false)
    }

    /**
     * Restores the list, re-enables the upload buttons and shows the upload error message.
     */
    override fun showLoading() {
        this.runOnUiThread {
            rv_attachments.visibility = View.VISIBLE
            pb_attachments.visibility = View.GONE
            setMenuEnabled(true)
            showMessage(this.getString(R.string.error_upload), Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Only empty_attachments keeps the activity open with a snackbar; any other resource id ends
     * it with RESULT_OK and the resolved text in the "message" extra.
     */
    override fun showMessage(c: Int) {
        this.runOnUiThread {
            sw_attachements.isRefreshing = false
            showList(this)
            if(c == R.string.empty_attachments) {
                showMessage(this.getString(R.string.empty_attachments), Snackbar.LENGTH_SHORT)
            } else {
                sw_attachements.isRefreshing = false
                showList(this)
                val mIntent = Intent()
                mIntent.putExtra("message", getString(c))
                setResult(Activity.RESULT_OK, mIntent)
                finish()
            }
        }
    }

    /**
     * Swaps the list for the progress bar, reloads with isAfterUpload true and shows the upload
     * success message.
     */
    override fun hideLoading() {
        this.runOnUiThread {
            rv_attachments.visibility = View.GONE
            pb_attachments.visibility = View.VISIBLE
            setMenuEnabled(true)
            loadAttachments(idFilm, true)
            showMessage(this.getString(R.string.success_upload), Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * An empty list shows the empty message only on a normal load; after an upload it just stops
     * the refresh spinner. A non-empty list is shown only if DateHelper finds its first item's
     * expire value unexpired, so the first element decides for the whole list.
     */
    override fun showAttachments(attachments: MutableList<GetAttachmentsQuery.GetAttachment>, isAfterUpload: Boolean) {
        this.runOnUiThread {
            sw_attachements.isRefreshing = false
            val dateHelper = DateHelper()

            if(attachments.isEmpty() && !isAfterUpload) {
                showMessage(getString(R.string.empty_attachments), Snackbar.LENGTH_SHORT)
                showList(this)
            } else if (attachments.isNotEmpty()) {
                if (!dateHelper.isExpired(attachments[0].expire)) {
                    showList(this)

                    if (isTvMode()) {
                        adapterTV.let {
                            it.attachmentsList = attachments
                            it.notifyDataSetChanged()
                        }
                    } else {
                        adapter.let {
                            it.attachmentsList = attachments
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the system reports a television UI mode.
     */
    fun isTvMode(): Boolean {
        return modeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * The toast appears at once; the presenter receives the same text for its own use.
     */
    fun downloadAttachment(attachment: GetAttachmentsQuery.GetAttachment) {

        Toast.makeText(applicationContext, getString(R.string.downloading_file), Toast.LENGTH_SHORT).show()

        attachmentsPresenter.downloadFile(
                attachment,
                applicationContext,
                getString(R.string.downloading_file)
        )
    }

    /**
     * insert creates an empty MediaStore image row for the camera to write into; the cast throws
     * if insert returns null.
     */
    fun openCamera() {
        //Create a ContentValues object to get the output file
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")

        outPutUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) as Uri

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)


        //Put the URI provided above in "info" of the intent to save the target file into it
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    /**
     * The result returns to onActivityResult with REQUEST_PICK.
     */
    fun openGallery() {
        startActivityForResult(Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK
        )
    }

    /**
     * Disabled while an upload runs and re-enabled by showLoading or hideLoading.
     */
    fun setMenuEnabled(enabled: Boolean) {
        bn_attachments.menu.findItem(R.id.nav_gallery).isEnabled = enabled
        bn_attachments.menu.findItem(R.id.nav_camera).isEnabled = enabled
    }

    /**
     * Cancelled or unknown results return without uploading. A camera result does not read data,
     * so it relies on outPutUri already set by openCamera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val isCameraUsed : Boolean

        if (requestCode == REQUEST_PICK) {
            if (data != null && resultCode == RESULT_OK) {
                outPutUri = data.data as Uri
                isCameraUsed = false
            } else return
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            isCameraUsed = true
        } else return

        uploadImage(isCameraUsed)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode) {
            PERMISSION_CAMERA_REQUEST -> {
                if(grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }

            }
            PERMISSION_PICK_REQUEST -> {
                if(grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }

            }
            // Unlike the camera and gallery cases, a denied download shows no toast.
            PERMISSION_DOWNLOAD_REQUEST -> {
                if(grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    downloadAttachment(att)
                }

            }
        }
    }

    /**
     * Reads the whole file into memory. bytes!! throws if openInputStream returned null. Example:
     * 3,000,000 bytes times 1.33 is 3,990,000, under 5,000,000, so tooShort becomes false and the
     * upload proceeds; 4,000,000 bytes gives 5,320,000 and tooShort stays true.
     */
    fun uploadImage(isCameraUsed: Boolean) {
        var tooShort = true
        val inputStream = applicationContext.contentResolver.openInputStream(outPutUri)
        val bytes: ByteArray? = inputStream?.buffered()?.use { it.readBytes() }

        bytes!!.let {
            if(bytes.size * 1.33 < 5000000) {
                tooShort = false
            }
        }

        // A file over the limit shows the file_size message and does not upload.
        if(tooShort) {
            showMessage(getString(R.string.file_size), Snackbar.LENGTH_SHORT)
        } else {
            // The indefinite snackbar stays until a later message replaces it; the buttons stay
            // disabled until the presenter calls back.
            showMessage(getString(R.string.uploading_file), Snackbar.LENGTH_INDEFINITE)
            setMenuEnabled(false)

            attachmentsPresenter.uploadAttachment(
                    outPutUri,
                    this.applicationContext,
                    idFilm,
                    bytes!!,
                    isCameraUsed
            )
        }
    }

    /**
     * The presenter answers through showAttachments or showMessage, with isAfterUpload passed
     * along.
     */
    fun loadAttachments(idFilm: String, isAfterUpload: Boolean) {
        attachmentsPresenter.getAttachments(idFilm, isAfterUpload)
    }

    /**
     * Anchored to cl_footer_attachment, with a dark blue background.
     */
    fun showMessage(s: String, duration: Int) {
        val snackbar = Snackbar.make(cl_footer_attachment, s, duration)
        val view = snackbar.view
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        view.layoutParams = params
        snackbar.view.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.darkBlue))
        snackbar.show()
    }

    /**
     * Shows the swipe container and the list and hides the progress bar.
     */
    private fun showList(activity: AttachmentsActivity) {
        activity.sw_attachements.visibility = View.VISIBLE
        activity.rv_attachments.visibility = View.VISIBLE
        activity.pb_attachments.visibility = View.GONE
    }

    /**
     * Images open in ImageActivity and PDFs in ReportActivity; any other extension does nothing.
     */
    fun openAttachment(att: GetAttachmentsQuery.GetAttachment) {
        val intent : Intent
        val format = att.name.split(".")
        // The extension is the text after the last dot, or the whole name if there is none.
        // Matching is case-sensitive, so "Jpg" or "Pdf" falls through to the silent return.
        when (format[format.size - 1]) {
            "jpeg", "jpg", "png", "JPEG", "JPG", "PNG" -> {
                intent = Intent(applicationContext, ImageActivity::class.java)
            }
            "pdf", "PDF" -> {
                intent = Intent(applicationContext, ReportActivity::class.java)
            }
            else -> {
                return
            }
        }
        // The target activity gets the file's url and name as extras.
        intent.putExtra("url", att.url)
        intent.putExtra("name", att.name)
        startActivity(intent)
    }
}
