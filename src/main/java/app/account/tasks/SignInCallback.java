/*
 * Turns an AWSMobileClient sign-in result into two Kotlin handlers. A sign-in that ends in the
 * accepted state runs onSignedIn, while any other state or an error runs onError.
 */
package app.account.tasks;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignInCallback implements Callback {

    @Override
    public void onResult(Object result) {
        SignInResult _result = (SignInResult) result;
        Intrinsics.checkParameterIsNotNull(_result, "result");
        SignInState signInState = _result.getSignInState();
        // Only the SignInState constant at ordinal 7 counts as signed in. A null or any other
        // state calls onError with null, so onError must accept a null exception. Reordering that
        // enum would change what this test accepts.
        if ((signInState == null) || signInState.ordinal() != 7) {
            this.onError.invoke(null);
        } else {
            this.onSignedIn.invoke();
        }
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.onError.invoke(e);
    }

    public SignInCallback(Function0<Unit> onSignedIn, Function1<? super Exception, Unit> onError) {
        this.onSignedIn = onSignedIn;
        this.onError = onError;
    }

    public final Function0<Unit> onSignedIn;
    public final Function1<? super Exception, Unit> onError;
}
