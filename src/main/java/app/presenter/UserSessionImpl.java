package app.presenter;

import android.util.Log;

import co.belrovo.android.domain.User;

import roles.UserType;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.UserMetadataTask;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncDeltaSyncDBOperations;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncDeltaSyncSqlHelper;
import com.amazonaws.mobileconnectors.appsync.AppSyncOfflineMutationManager;
import com.amazonaws.mobileconnectors.appsync.ClearCacheException;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserSessionImpl implements UserSession {

    public UserSessionImpl () {
    }

    @Override
    public void signOut() {
        ClientModel.getInstance();
        AWSAppSyncClient appSyncClient = ClientModel.appSyncClient;
        if (appSyncClient != null) {
            ClearCacheException clearCacheException = new ClearCacheException("Error in clearing the cache(s).");
            try {
                Log.d(AWSAppSyncClient.TAG, "Clearing the query cache.");
                appSyncClient.mSyncStore.mStore.b().a();
            } catch (Exception e) {
                clearCacheException.addException(e);
            }
            try {
                Log.d(AWSAppSyncClient.TAG, "Clearing the mutations queue.");
                AppSyncOfflineMutationManager mutationManager = appSyncClient.mAppSyncOfflineMutationManager;
                mutationManager.inMemoryOfflineMutationManager.clearMutationQueue();
                mutationManager.persistentOfflineMutationManager.clearMutationQueue();
            } catch (Exception e) {
                clearCacheException.addException(e);
            }
            try {
                Log.d(AWSAppSyncClient.TAG, "Clearing the delta sync subscriptions metadata cache.");
                Log.d(AWSAppSyncClient.TAG, "Clearing the delta sync store.");
                AWSAppSyncDeltaSyncSqlHelper helper = new AWSAppSyncDeltaSyncSqlHelper(appSyncClient.applicationContext,
                        appSyncClient.deltaSyncSqlStoreName);
                new AWSAppSyncDeltaSyncDBOperations(helper).deleteAllRecordsStatement.execute();
            } catch (Exception e) {
                clearCacheException.addException(e);
            }
            if (clearCacheException.exceptions != null) {
                throw sneakyThrow(clearCacheException);
            }
        }
        AuthModel.getInstance();
        AuthModel.instance = null;
        AWSMobileClient.getInstance().signOut();
    }

    @Override
    public User getUser() {
        return AuthModel.getInstance().user;
    }

    @Override
    public boolean isSignedIn() {
        return AuthModel.getInstance().isLoggedIn();
    }

    public User createUser(String name, String username, String email, boolean outpatient) {
        User user = new User(username, "", name, email, UserType.PATIENT, outpatient, null, null, 192, null);

        return user;
    }

    @Override
    public void fetchUser(boolean orError, Function1<? super User, Unit> onSuccess) {

        AuthModel authentication = AuthModel.getInstance();
        ClientModel client = ClientModel.getInstance();
        User user = authentication.user;

        if (user == null) {
            try {
                if (ClientModel.appSyncClient != null) {
                    new Thread(new UserMetadataTask(authentication, client,
                            (orError ? AppSyncResponseFetchers.NETWORK_FIRST : AppSyncResponseFetchers.CACHE_AND_NETWORK),
                            onSuccess)).start();
                }
            } catch (Exception error) {
            }

        } else {
            onSuccess.invoke(user);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
