package app.account.tasks;

import com.amazonaws.mobile.client.Callback;

/**
 * Adapts a callback with no result value onto a success action and a failure action.
 */
public final class VoidCallback implements Callback {

    @Override
    public void onResult(Object result) {
        // Any non-null result that is not a Void throws ClassCastException here.
        Void voidObj = (Void) result;
        this.onSuccess.a();
    }

    @Override
    public void onError(Exception e){
        this.onFailure.a(e);
    }

    public VoidCallback(y.g.a.a onSuccess, y.g.a.b onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final y.g.a.a onSuccess;
    public final y.g.a.b onFailure;
}
