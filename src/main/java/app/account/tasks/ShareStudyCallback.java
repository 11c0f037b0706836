/*
 * Turns the share study query's integer result into one of two outcomes. A nonzero value runs
 * onShared. Zero, a missing value or a failed call runs onNotShared.
 */
package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.ShareStudyQuery;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareStudyCallback extends ApolloCall.Callback<ShareStudyQuery.Data> {
    @Override
    public void onResponse(Response<ShareStudyQuery.Data> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        ShareStudyQuery.Data data = response.data();
        Integer sharedNotSharedInteger = null;
        Function0<Unit> action;
        // Missing data or a null shareStudy goes to onNotShared through the else branch.
        if ((data != null ? data.shareStudy : null) != null) {
            if (response.data() != null) {
                sharedNotSharedInteger = response.data().shareStudy;
            }
            // For example, a shareStudy of 1, or any other nonzero value such as -2, selects
            // onShared; only 0 selects onNotShared.
            action = (sharedNotSharedInteger == null) || (sharedNotSharedInteger.intValue() != 0) ?
                    this.onShared :
                    this.onNotShared;
        } else {
            action = this.onNotShared;
        }
        // The action is chosen first and then invoked once, so one handler runs per response.
        action.invoke();
    }

    @Override
    public void onFailure(ApolloException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.onNotShared.invoke();
    }

    public ShareStudyCallback(Function0<Unit> onShared, Function0<Unit> onNotShared) {
        this.onShared = onShared;
        this.onNotShared = onNotShared;
    }

    public final Function0<Unit> onNotShared;
    public final Function0<Unit> onShared;
}
