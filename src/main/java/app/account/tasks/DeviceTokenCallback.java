/*
 * Completes a device token query by running the session's callback, whether the query succeeded or
 * failed; the response body is never read.
 */
package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.TestManageDevicesTokensQuery;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTokenCallback extends ApolloCall.Callback<TestManageDevicesTokensQuery.Data> {
    @Override
    public void onResponse(Response<TestManageDevicesTokensQuery.Data> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Success and failure end the same way, so callers cannot tell them apart through this
        // callback.
        this.session.getCallback().invoke();
    }

    @Override
    public void onFailure(ApolloException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.session.getCallback().invoke();
    }

    public DeviceTokenCallback(AuthModel session) {
        this.session = session;
    }

    public final AuthModel session;
}
