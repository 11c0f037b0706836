/*
 * Routes the outcome of an attachments query to one of two handlers. A present attachment list
 * goes to successHandler together with the response's cache flag. A missing list or a failed call
 * runs emptyHandler instead.
 */
package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class GetAttachmentsCallback extends ApolloCall.Callback<GetAttachmentsQuery.Data> {
    public final Function0<Unit> emptyHandler;
    /**
     * Raw Function2, called with the attachment list and a Boolean that tells whether the response
     * came from the Apollo cache.
     */
    public final Function2 successHandler;

    @Override
    public void onResponse(Response<GetAttachmentsQuery.Data> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        GetAttachmentsQuery.Data data = response.data();
        List<GetAttachmentsQuery.GetAttachment> getAttachments = data != null ? data.getAttachments : null;
        // Only a null list counts as empty here; a returned list with zero items still goes to
        // successHandler.
        if (getAttachments == null) {
            this.emptyHandler.invoke();
        } else {
            this.successHandler.invoke(TypeIntrinsics.asMutableList(getAttachments), response.fromCache());
        }
    }

    public GetAttachmentsCallback(Function0<Unit> emptyHandler, Function2 successHandler) {
        this.emptyHandler = emptyHandler;
        this.successHandler = successHandler;
    }

    @Override
    public void onFailure(ApolloException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // Network and parse errors land on the same handler as an absent list.
        this.emptyHandler.invoke();
    }
}
