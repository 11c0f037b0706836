/*
 * Uploads one attachment through the given LambdaInterface when run, then reports the outcome
 * through onSuccess or onFailure.
 */
package app.account.tasks;

import co.belrovo.android.domain.LambdaInterface;
import co.belrovo.android.domain.RequestUploadAttach;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadAttachmentTask implements Runnable {
    public final LambdaInterface lambdaApi;
    public final Function0<Unit> onFailure;
    public final Function0<Unit> onSuccess;
    public final RequestUploadAttach attachment;

    @Override
    public final void run() {
        // Only status code 200 counts as success; any other code, such as 201 or 500, runs
        // onFailure. A thrown exception, such as a network error, is also reported through
        // onFailure and does not escape run.
        try {
            (lambdaApi.uploadAttachment(attachment).getStatusCode() == 200 ? onSuccess : onFailure).invoke();
        } catch (Exception e){
            onFailure.invoke();
        }
    }

    public UploadAttachmentTask(LambdaInterface lambdaApi, RequestUploadAttach attachment, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        this.lambdaApi = lambdaApi;
        this.attachment = attachment;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
