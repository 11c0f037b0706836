package app.account.tasks;

import co.belrovo.android.domain.User;

import com.amazonaws.amplify.generated.graphql.RegisterUserCognitoQuery;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Handles the registration query. The user is signed in with their stored credentials only after
 * the server returns a usable flag.
 */
public final class RegisterUserCallback extends v.b.a.d.a<RegisterUserCognitoQuery.Data> {

    @Override
    public void onResponse(v.b.a.f.j<RegisterUserCognitoQuery.Data> response) {
        y.g.b.b.c(response, "response");
        Boolean registerUserCognito;
        RegisterUserCognitoQuery.Data data = response.b;
        registerUserCognito =
                data != null ? data.registerUserCognito : null;
        // Signing in requires the flag to be present and not to compare equal to false. A false or
        // missing flag falls through to onFailure.
        if (!(y.g.b.b.a(registerUserCognito, false))) {
            RegisterUserCognitoQuery.Data data2 = response.b;
            registerUserCognito = data2 != null ? data2.registerUserCognito : null;
            if ((registerUserCognito != null)) {
                // Sign-in runs asynchronously, so the early return stops onFailure from also
                // running below.
                AWSMobileClient.getInstance().signIn(this.user.getUsername(), this.user.getPassword(), null, new Callback() {
                    @Override
                    public void onResult(Object result) {
                        SignInResult signInResult = (SignInResult) result;
                        FirebaseMessaging messaging = FirebaseMessaging.a();
                        y.g.b.b.b(messaging, "FirebaseMessaging.getInstance()");
                        messaging.b.h.a(true);
                        // onSuccess runs only after sign-in succeeds. A sign-in error runs
                        // onFailure even though registration already went through.
                        RegisterUserCallback.this.onSuccess.a();
                    }

                    @Override
                    public void onError(Exception e) {
                        RegisterUserCallback.this.onFailure.a();
                    }
                });
                return;
            }
        }
        this.onFailure.a();
    }

    @Override
    public void onFailure(v.b.a.h.b e) {
        y.g.b.b.c(e, "e");
        this.onFailure.a();
    }

    public RegisterUserCallback(y.g.a.a onFailure, User user, y.g.a.a onSuccess) {
        this.onFailure = onFailure;
        this.user = user;
        this.onSuccess = onSuccess;
    }

    public final y.g.a.a onFailure;
    public final y.g.a.a onSuccess;
    public final User user;
}
