package app.account.tasks;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;

/**
 * Reports success only for sign-in state ordinal 7. Any other state reaches onError with a null
 * exception.
 */
public final class SignInCallback implements Callback {

    @Override
    public void onResult(Object result) {
        SignInResult _result = (SignInResult) result;
        y.g.b.b.c(_result, "result");
        SignInState signInState = _result.getSignInState();
        // A null state is treated like any other non-matching state, so onError must accept null.
        if ((signInState == null) || signInState.ordinal() != 7) {
            this.onError.a(null);
        } else {
            this.onSignedIn.a();
        }
    }

    @Override
    public void onError(Exception e) {
        y.g.b.b.c(e, "e");
        this.onError.a(e);
    }

    public SignInCallback(y.g.a.a onSignedIn, y.g.a.b onError) {
        this.onSignedIn = onSignedIn;
        this.onError = onError;
    }

    public final y.g.a.a onSignedIn;
    public final y.g.a.b onError;
}
