/*
 * Delivers the report string from a report query to reportCallback, or runs onFailure when the
 * call itself fails.
 */
package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.GetReportQuery;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GetReportCallback extends ApolloCall.Callback<GetReportQuery.Data> {

    @Override
    public void onResponse(Response<GetReportQuery.Data> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A response without data passes null to reportCallback instead of running onFailure, so
        // that handler must accept null.
        this.reportCallback.invoke(response.data() != null ? (response.data()).getReport : null);
    }

    @Override
    public void onFailure(ApolloException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // The ApolloException is not forwarded; onFailure learns only that the call failed.
        this.onFailure.invoke();
    }

    public GetReportCallback(Function1<? super String, Unit> reportCallback, Function0<Unit> onFailure) {
        this.reportCallback = reportCallback;
        this.onFailure = onFailure;
    }

    public final Function0<Unit> onFailure;
    public final Function1<? super String, Unit> reportCallback;
}
