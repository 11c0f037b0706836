/*
 * Adapts an AWSMobileClient forgot-password callback to two Kotlin functions. A result runs
 * onSuccess without passing the result on, and an error hands the exception to onFailure.
 */
package app.account.tasks;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForgotPasswordCallback implements Callback<ForgotPasswordResult> {

    @Override
    public void onResult(ForgotPasswordResult result) {
        ForgotPasswordResult _result = (ForgotPasswordResult) result;
        // The ForgotPasswordResult is dropped, so callers learn only that the request succeeded.
        this.onSuccess.invoke();
    }

    @Override
    public void onError(Exception e){
        this.onFailure.invoke(e);
    }

    public ForgotPasswordCallback(Function0<Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final Function0<Unit> onSuccess;
    public final Function1<? super Exception, Unit> onFailure;
}
