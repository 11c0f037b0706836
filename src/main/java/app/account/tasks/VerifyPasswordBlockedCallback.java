/*
 * Maps the Boolean result of a password-blocked query onto three handlers, and treats a failed
 * call the same as a missing answer.
 */
package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.VerifyPasswordBlockedQuery;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Three-way outcome: a true flag runs onNotBlocked, false runs onBlocked, and a missing flag runs
 * onError.
 */
public final class VerifyPasswordBlockedCallback extends ApolloCall.Callback<VerifyPasswordBlockedQuery.Data> {
    @Override
    public void onResponse(Response<VerifyPasswordBlockedQuery.Data> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        VerifyPasswordBlockedQuery.Data data = response.data();
        // Missing data and a null flag both leave this null. areEqual compares boxed values, so
        // null falls through to onError without being unboxed.
        Boolean verifyPasswordBlocked = data != null ? data.verifyPasswordBlocked : null;
        ((
                Intrinsics.areEqual(verifyPasswordBlocked, true) ? this.onNotBlocked :
                        (Intrinsics.areEqual(verifyPasswordBlocked, false)) ? this.onBlocked : this.onError)
        ).invoke();
    }

    @Override
    public void onFailure(ApolloException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // A failed call also runs onError, so that handler covers both a missing flag and a
        // network or parse error.
        this.onError.invoke();
    }

    public VerifyPasswordBlockedCallback(Function0<Unit> onNotBlocked, Function0<Unit> onBlocked, Function0<Unit> onError) {
        this.onNotBlocked = onNotBlocked;
        this.onBlocked = onBlocked;
        this.onError = onError;
    }

    public final Function0<Unit> onNotBlocked;
    public final Function0<Unit> onBlocked;
    public final Function0<Unit> onError;
}
