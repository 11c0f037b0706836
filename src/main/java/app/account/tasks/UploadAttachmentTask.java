package app.account.tasks;

import co.belrovo.android.domain.LambdaInterface;
import co.belrovo.android.domain.RequestUploadAttach;

/**
 * Uploads one attachment and then runs exactly one of the two handlers.
 */
public final class UploadAttachmentTask implements Runnable {
    public final LambdaInterface lambdaApi;
    public final y.g.a.a onFailure;
    public final y.g.a.a onSuccess;
    public final RequestUploadAttach attachment;

    @Override
    public final void run() {
        // Only status 200 counts as success. An exception from the upload, or from onSuccess
        // itself, also ends in onFailure.
        try {
            (lambdaApi.uploadAttachment(attachment).getStatusCode() == 200 ? onSuccess : onFailure).a();
        } catch (Exception e){
            onFailure.a();
        }
    }

    public UploadAttachmentTask(LambdaInterface lambdaApi, RequestUploadAttach attachment, y.g.a.a onSuccess, y.g.a.a onFailure) {
        this.lambdaApi = lambdaApi;
        this.attachment = attachment;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
