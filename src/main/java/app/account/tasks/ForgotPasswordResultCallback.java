package app.account.tasks;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;

/**
 * Matches ForgotPasswordCallback: the result contents are ignored, and any ForgotPasswordResult
 * triggers onSuccess.
 */
public final class ForgotPasswordResultCallback implements Callback {

    @Override
    public void onResult(Object result) {
        // A result of another type throws ClassCastException before onSuccess runs.
        ForgotPasswordResult _result = (ForgotPasswordResult) result;
        this.onSuccess.a();
    }

    @Override
    public void onError(Exception e){
        this.onFailure.a(e);
    }

    public ForgotPasswordResultCallback(y.g.a.a onSuccess, y.g.a.b onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final y.g.a.a onSuccess;
    public final y.g.a.b onFailure;
}
