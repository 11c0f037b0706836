/*
 * Fetches the metadata of the session's user. run builds a user metadata query for the session
 * username and sends it through the static AppSync client, using the caller's response fetcher. It
 * hands the result to a UserMetadataCallback together with the session and the User callback.
 */
package app.account.tasks;

import co.belrovo.android.domain.User;

import com.amazonaws.amplify.generated.graphql.GetUserMetadataQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserMetadataTask implements Runnable {
    public final AuthModel session;
    /**
     * Chosen by the caller, it decides whether the query reads the Apollo cache, the network or
     * both.
     */
    public final ResponseFetcher responseFetcher;
    public final Function1<? super User, Unit> callback;
    public final ClientModel clientHolder;

    @Override
    public final void run() {
        if (clientHolder == null) {
            // throw null raises NullPointerException, so a missing holder fails before any query
            // is sent.
            throw null;
        }
        AWSAppSyncClient client = ClientModel.backupClient;
        Intrinsics.checkNotNull(client);
        ApolloCall<GetUserMetadataQuery.Data> call = client.query(GetUserMetadataQuery.builder().user_name(session.getUsername()).build()).responseFetcher(responseFetcher);
        call.enqueue(new UserMetadataCallback(session, callback));
    }

    public UserMetadataTask(AuthModel session, ClientModel clientHolder, ResponseFetcher responseFetcher, Function1<? super User, Unit> callback) {
        this.session = session;
        this.clientHolder = clientHolder;
        this.responseFetcher = responseFetcher;
        this.callback = callback;
    }
}
