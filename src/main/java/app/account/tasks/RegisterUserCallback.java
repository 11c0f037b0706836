/*
 * Finishes user registration once the registration query answers. A true registerUserCognito flag
 * signs the user in through AWSMobileClient with the stored username and password, then enables
 * Firebase Messaging auto-init and runs onSuccess. A false or missing flag, a failed query or a
 * failed sign-in runs onFailure instead.
 */
package app.account.tasks;

import co.belrovo.android.domain.User;

import com.amazonaws.amplify.generated.graphql.RegisterUserCognitoQuery;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterUserCallback extends ApolloCall.Callback<RegisterUserCognitoQuery.Data> {

    @Override
    public void onResponse(Response<RegisterUserCognitoQuery.Data> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Boolean registerUserCognito;
        RegisterUserCognitoQuery.Data data = response.data();
        registerUserCognito =
                data != null ? data.registerUserCognito : null;
        // Tracing the three cases: true passes this test and the null check below, so sign-in
        // starts. False skips straight to onFailure. Null passes this test but fails the null
        // check, so it also reaches onFailure.
        if (!(Intrinsics.areEqual(registerUserCognito, false))) {
            RegisterUserCognitoQuery.Data data2 = response.data();
            registerUserCognito = data2 != null ? data2.registerUserCognito : null;
            if ((registerUserCognito != null)) {
                AWSMobileClient.getInstance().signIn(this.user.getUsername(), this.user.getPassword(), null, new Callback() {
                    @Override
                    public void onResult(Object result) {
                        SignInResult signInResult = (SignInResult) result;
                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(messaging, "FirebaseMessaging.getInstance()");
                        // Auto-init is turned on only after a successful sign-in, and before
                        // onSuccess runs.
                        messaging.setAutoInitEnabled(true);
                        RegisterUserCallback.this.onSuccess.invoke();
                    }

                    @Override
                    public void onError(Exception e) {
                        RegisterUserCallback.this.onFailure.invoke();
                    }
                });
                // Returning here keeps the onFailure call below from firing while sign-in is still
                // pending.
                return;
            }
        }
        this.onFailure.invoke();
    }

    @Override
    public void onFailure(ApolloException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.onFailure.invoke();
    }

    public RegisterUserCallback(Function0<Unit> onFailure, User user, Function0<Unit> onSuccess) {
        this.onFailure = onFailure;
        this.user = user;
        this.onSuccess = onSuccess;
    }

    public final Function0<Unit> onFailure;
    public final Function0<Unit> onSuccess;
    public final User user;
}
