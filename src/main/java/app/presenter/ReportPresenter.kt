/*
 * Handles reports: it asks for a report's status with an AppSync query and downloads the PDF. The
 * PDF can go to the public Downloads folder through the system DownloadManager, or into a cache
 * temp file through OkHttp. It also checks the storage write permission for ReportActivity.
 * Results and errors go to StudyShareView as pages, counts or messages.
 */
package app.presenter

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.account.tasks.AuthModel
import app.account.tasks.ClientModel
import app.account.tasks.GetReportCallback
import app.ui.StudyShareView
import co.belrovo.android.R
import co.belrovo.android.view.ReportActivity
import com.amazonaws.amplify.generated.graphql.GetReportQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random

class ReportPresenter : ReportHelper {

    private var view: StudyShareView

    constructor(iReportView: StudyShareView) {
        view = iReportView
    }

    /**
     * Only queues the download; DownloadManager does the transfer in the background and shows a
     * notification when it finishes.
     */
    override fun downloadFile(url: String, context: Context, message: String) {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val request = DownloadManager.Request(Uri.parse(url))
        // Allows both Wi-Fi and mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle("report.pdf")
        request.setDescription(message)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Always the same fixed name, "report.pdf", in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "report.pdf")
        request.setMimeType("application/pdf")

        dm.enqueue(request)
    }


    override fun getReportFile(context: Context, url: String) : File
    {
        // The prefix is a random double such as "0.4821…", which always meets createTempFile's
        // three-character minimum. The suffix has no dot. The file is created before the download
        // starts, so it exists even if the download fails.
        val tempFile = File.createTempFile(
                Random().nextDouble().toString(), "pdf", context.cacheDir
        )
        try{
            val httpClient = OkHttpClient.Builder().build()
            val request = Request.Builder()
            request.url(url)

            val res = httpClient.newCall(request.build())

            // execute is synchronous and blocks the calling thread until the response arrives.
            val response = res.execute()
            if (!response.isSuccessful) {
                response.close()
                // The exception is caught by the catch below, so an HTTP error also ends up as the
                // error_report page.
                throw IOException("Failed to download file: $response")
            }
            val fos = FileOutputStream(tempFile)
            // Reads the whole body into memory and writes it in one go; use closes the stream.
            fos.use { it.write(response.body!!.bytes()) }
        } catch (e: Exception){
            // A failed download shows the report error instead of the empty or partial file.
            view.showPage(R.string.error_report)
        }

        // Returned on both paths, so after a failure the caller gets a file that may be empty.
        return tempFile
    }


    override fun loadReport(id_film: String) {
        // Maps the status: "1" or null shows error_report, "2" shows unavailable_report as a
        // count, and any other string is shown as a message.
        val onResponse = { status: String? ->
            when(status) {
                "1" -> view.showPage(R.string.error_report)
                "2" -> view.showCount(R.string.unavailable_report)
                null -> view.showPage(R.string.error_report)
                else -> view.showMessage(status)
            }
        }
        val onError = { view.showPage(R.string.error_report) }
        val clientModel =  ClientModel.getInstance()
        val authModel = AuthModel.getInstance()
        // backupClient must already be set, because !! throws if it is null.
        val mAWSAppSyncClient = ClientModel.backupClient!!

        val og = GetReportQuery.builder()
        og.user_name(authModel.getUsername())
        og.id_film(id_film)
        val goal = og.build()
        // NETWORK_ONLY skips the cache, so each call goes to the server.
        mAWSAppSyncClient.query(goal)
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(GetReportCallback(onResponse, onError))

    }

    /**
     * Returns true below Android M or when the permission is already granted. When it is denied,
     * it asks for it with request code 1000, which the activity's result callback must match, and
     * returns false.
     */
    override fun checkPermission(activity: ReportActivity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED
            ) {

                // Request the permission; the activity's callback gets the result.
                activity.requestPermissions(
                        arrayOf(Manifest.permission
                                .WRITE_EXTERNAL_STORAGE),
                        1000
                )
                return false
            } else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        } else {
            return true
        }
        // Reached only if the permission check is neither denied nor granted.
        return false
    }

}
