/*
 * Registers or removes this device's push token on the backend. When the session is logged in, run
 * builds the device token query for the session's user and enqueues it on the static AppSync
 * client. The session's device token callback then finishes the work.
 */
package app.account.tasks;

import com.amazonaws.amplify.generated.graphql.TestManageDevicesTokensQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.ApolloCall;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTokenTask implements Runnable {
    public final AuthModel session;
    public final String deviceToken;
    public final boolean removing;

    @Override
    public final void run() {
        // A logged-out session sends nothing, and its device token callback is not run.
        if (session.isLoggedIn()) {
            ClientModel clientHolder = ClientModel.getInstance();
            if (clientHolder == null) {
                throw null;
            }
            AWSAppSyncClient client = ClientModel.backupClient;
            // The static client must already be set; Kotlin's checkNotNull throws
            // NullPointerException otherwise.
            Intrinsics.checkNotNull(client);
            TestManageDevicesTokensQuery query = TestManageDevicesTokensQuery
                .builder()
                    .user_name(session.getUsername())
                    .device_token(deviceToken)
                    .plataform("android")
                    .isRemoving(removing).build();
            // NETWORK_ONLY skips the Apollo cache, so each run reaches the server.
            ApolloCall<TestManageDevicesTokensQuery.Data> call = client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY);
            call.enqueue(session.getDeviceTokenCallback());
        }
    }

    public DeviceTokenTask(AuthModel session, String deviceToken, boolean removing) {
        this.session = session;
        this.deviceToken = deviceToken;
        this.removing = removing;
    }
}
