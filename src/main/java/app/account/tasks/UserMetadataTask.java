package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.GetUserMetadataQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * Fetches the metadata for the session's user. The caller chooses the cache policy through
 * responseFetcher.
 */
public final class UserMetadataTask implements Runnable {
    public final PasswordChangeContract session;
    public final v.b.a.i.a responseFetcher;
    public final y.g.a.b callback;
    public final ClientModel clientHolder;

    @Override
    public final void run() {
        // Only the holder instance is checked. The client itself is read from the static field
        // below.
        if (clientHolder == null) {
            throw null;
        }
        AWSAppSyncClient client = ClientModel.client;
        y.g.b.b.a(client);
        v.b.a.d call = client.mApolloClient.a(GetUserMetadataQuery.builder().user_name(session.getUsername()).build()).responseFetcher(responseFetcher);
        // The session and caller callback go to UserMetadataCallback, which handles the response.
        call.a(new UserMetadataCallback(session, callback));
    }

    public UserMetadataTask(PasswordChangeContract session, ClientModel clientHolder, v.b.a.i.a responseFetcher, y.g.a.b callback) {
        this.session = session;
        this.clientHolder = clientHolder;
        this.responseFetcher = responseFetcher;
        this.callback = callback;
    }
}
