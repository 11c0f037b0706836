/*
 * Connects an AttachmentsView to remote services for one film's attachments: it lists them through
 * an AppSync query, saves one through the system DownloadManager, and uploads a new one to a
 * Lambda function. Listing results and errors come back through AttachmentsListHandler and
 * AttachmentsErrorHandler. Those handlers, like the local upload handlers, read the public view
 * field when they fire, so assigning a new view redirects any callbacks still pending.
 */
package app.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.GetAttachmentsCallback;
import app.account.tasks.UploadAttachmentTask;
import app.ui.AttachmentsView;

import co.belrovo.android.domain.LambdaInterface;
import co.belrovo.android.domain.RequestArgs;
import co.belrovo.android.domain.RequestUploadAttach;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AttachmentsPresenter {

    /**
     * Every callback reads this field at the moment it runs; nothing captures the view at
     * construction.
     */
    public AttachmentsView view;

    public AttachmentsPresenter(AttachmentsView iAttachmentsView) {
        view = iAttachmentsView;
    }

    /**
     * Loads the film's attachments. A refresh asks the server only; otherwise the cache may answer
     * first and the server after it.
     */
    public void getAttachments(String idFilm, boolean refresh) {
        // The query is keyed by the signed-in username from AuthModel and the film id. It goes
        // through the static backupClient, which must be non-null at this point.
        ClientModel.backupClient.query(new GetAttachmentsQuery(AuthModel.getInstance().getUsername(), idFilm))
                .responseFetcher(refresh ? AppSyncResponseFetchers.NETWORK_ONLY : AppSyncResponseFetchers.CACHE_AND_NETWORK)
                .enqueue(new GetAttachmentsCallback(new AttachmentsErrorHandler(this), new AttachmentsListHandler(this)));
    }

    /**
     * Queues the attachment in the system DownloadManager. It is saved under its own name in the
     * public Downloads folder, and the message becomes the notification description.
     */
    public void downloadFile(GetAttachmentsQuery.GetAttachment att, Context context, String message) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // Uri.parse does not check att.url. DownloadManager.Request accepts only http and https
        // URIs and throws IllegalArgumentException for anything else.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(att.url));
        // Both Wi-Fi and mobile data are allowed, so the download does not wait for Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(att.name);
        request.setDescription(message);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, att.name);

        // The download id that enqueue returns is discarded, so this presenter cannot later query
        // or cancel the download.
        dm.enqueue(request);
    }

    /**
     * Sends the file base64-encoded to the upload Lambda on a new thread. A camera picture is named
     * after the current time; a picked file keeps its display name. Success reaches the view's
     * hideLoading, failure its showLoading.
     */
    public void uploadAttachment(Uri uri, Context context, String idFilm, byte[] bytes, boolean isCameraUsed) {
        // These local classes capture the enclosing presenter, so they read the view field when
        // invoked, after the upload ends.
        final class UploadSuccessHandler extends Lambda<Unit> implements Function0<Unit> {
            UploadSuccessHandler() {
                super(0);
            }

            @Override
            public Unit invoke() {
                view.hideLoading();
                return Unit.INSTANCE;
            }
        }
        final class UploadErrorHandler extends Lambda<Unit> implements Function0<Unit> {
            UploadErrorHandler() {
                super(0);
            }

            @Override
            public Unit invoke() {
                view.showLoading();
                return Unit.INSTANCE;
            }
        }
        // The default name is the epoch milliseconds plus .jpg, for example 1700000000000.jpg. It
        // is kept for camera shots and also whenever a picked file's display name cannot be read.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!isCameraUsed) {
            // Only the DISPLAY_NAME column is requested, so column index 0 below is that column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null) {
                // An empty cursor or a null name leaves the timestamp default in place.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    fileName = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // A new Lambda proxy is built on every upload, fixed to the US_EAST_1 region.
        LambdaInterface lambdaApi = new LambdaInvokerFactory(context, Regions.US_EAST_1).build(LambdaInterface.class);
        // The whole file travels inline as one base64 string without line breaks. That makes the
        // payload about 4/3 of the byte count: 3,000,000 bytes become 4,000,000 characters.
        RequestUploadAttach attachment = new RequestUploadAttach(new RequestArgs(AuthModel.getInstance().getUsername(),
                idFilm, fileName, Base64.encodeToString(bytes, Base64.NO_WRAP)));
        // The Lambda proxy call is synchronous, so it runs on its own thread to keep it off the
        // caller's thread. Nothing here keeps a reference to that thread or waits for it.
        new Thread(new UploadAttachmentTask(lambdaApi, attachment, new UploadSuccessHandler(),
                new UploadErrorHandler())).start();
    }
}
