/*
 * Adapts an AWSMobileClient callback that carries no result value to two Kotlin functions.
 * Completion runs onSuccess, and an error hands the exception to onFailure.
 */
package app.account.tasks;

import com.amazonaws.mobile.client.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoidCallback implements Callback<Void> {

    @Override
    public void onResult(Void result) {
        // A Void result carries no value and is ignored.
        Void voidObj = (Void) result;
        this.onSuccess.invoke();
    }

    @Override
    public void onError(Exception e){
        this.onFailure.invoke(e);
    }

    public VoidCallback(Function0<Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final Function0<Unit> onSuccess;
    public final Function1<? super Exception, Unit> onFailure;
}
