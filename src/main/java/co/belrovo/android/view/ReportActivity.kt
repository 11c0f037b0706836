/*
 * Shows a PDF report in a TV layout or a phone layout, chosen by the UI mode. With an "id" extra
 * it asks the presenter to load the report and gets the PDF address back through showMessage. With
 * a "url" extra it starts loading that PDF at once. Either way the address is stored in reportUrl,
 * a LoadPdfRunnable runs on a new thread and the progress bar is shown. The download item saves
 * reportUrl once checkPermission passes, or after permission request 1000 is granted.
 */
package co.belrovo.android.view

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.presenter.ReportPresenter
import app.presenter.ReportHelper
import app.ui.LoadPdfRunnable
import app.ui.ReportResultRunnable
import app.ui.StudyShareView
import co.belrovo.android.R

class ReportActivity : AppCompatActivity(), StudyShareView {

    /**
     * Built in onCreate after the layout is set, since it receives this activity as its view.
     */
    lateinit var reportPresenter: ReportHelper
    private var reportId: String? = null
    /**
     * Stays empty until a URL arrives; downloadReport passes whatever it holds.
     */
    private var reportUrl: String = ""
    private lateinit var uiModeManager : UiModeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The TV layout gets a close icon raised above its other views instead of a toolbar.
        if (isTvMode()){
            setContentView(R.layout.tv_activity_report)

            val ivClose = findViewById<ImageView>(R.id.iv_close_report)
            ivClose.bringToFront()

            ivClose.setOnClickListener {
                finish()
            }
        }else{
            setContentView(R.layout.activity_report)

            val toolbar: Toolbar = findViewById(R.id.tb_report)
            setSupportActionBar(toolbar)
            val myToolbar = (findViewById(R.id.tb_report) as Toolbar)
            // Empties the toolbar menu right after it becomes the action bar.
            myToolbar.menu.clear()

            myToolbar.setNavigationOnClickListener {
                finish()
            }
        }


        reportPresenter = ReportPresenter(this)

        val bundle: Bundle? = intent.extras
        reportId = bundle?.get("id") as String?

        val reportId2 = reportId

        if (reportId2 != null){
            reportPresenter.loadReport(reportId2)
        }else{
            val bundle1: Bundle? = intent.extras
            // This branch expects the caller to pass a "url" string.
            val url = bundle1?.get("url") as String
            reportUrl = url
            Thread(LoadPdfRunnable(this, url)).start()
            val progressBar = findViewById(R.id.pb_pdf) as ProgressBar
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nav_download_black -> {

                // The item is consumed either way; without permission nothing downloads until
                // onRequestPermissionsResult gets a grant.
                if (reportPresenter.checkPermission(this)){
                    downloadReport()
                    true
                }else{
                    true
                }

            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun downloadReport(){
        Toast.makeText(applicationContext, getString(R.string.downloading_file), Toast.LENGTH_SHORT).show()
        val context: Context = this.applicationContext
        val message = getString(R.string.downloading_file)
        reportPresenter.downloadFile(reportUrl, context, message)
    }

    override fun showMessage(report: String) {
        val activity = this
        // reportUrl, the loader thread and the progress bar are handled on the UI thread,
        // whichever thread calls this.
        runOnUiThread {
            activity.reportUrl = report
            Thread(LoadPdfRunnable(activity, report)).start()
            val progressBar = findViewById(R.id.pb_pdf) as ProgressBar
            progressBar.visibility = View.VISIBLE
        }
    }

    fun isTvMode(): Boolean {
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    override fun showCount(message: Int) {
        val bundle: Bundle? = intent.extras
        val hasAttachments = bundle?.get("hasAttachments")

        // Any "hasAttachments" extra, whatever its value, replaces this screen with
        // AttachmentsActivity for the same id, flagged "fromReport"; otherwise the message is
        // shown.
        if (hasAttachments != null){
            val intent = Intent(applicationContext, AttachmentsActivity::class.java)
            intent.putExtra("id", reportId)
            intent.putExtra("fromReport", true)
            startActivity(intent)
            finish()
        }else {
            runOnUiThread(ReportResultRunnable(this, getString(message)))
        }
    }

    override fun showPage(message: Int) {
        // message is a string resource id, resolved before posting to the UI thread.
        runOnUiThread(ReportResultRunnable(this, getString(message)))
    }

    override fun onRequestPermissionsResult( requestCode: Int, permissions: Array<String>, grantResults: IntArray ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The download starts again once request code 1000 is answered with a grant.
        if (requestCode == 1000 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadReport()
        }
    }

}
