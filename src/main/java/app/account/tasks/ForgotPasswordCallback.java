package app.account.tasks;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;

/**
 * Signals success for any ForgotPasswordResult without reading its contents. Errors pass the
 * exception on unchanged.
 */
public final class ForgotPasswordCallback implements Callback {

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

    public ForgotPasswordCallback(y.g.a.a onSuccess, y.g.a.b onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final y.g.a.a onSuccess;
    public final y.g.a.b onFailure;
}
