/*
 * Implements the user session on top of the AuthModel and ClientModel singletons and
 * AWSMobileClient. signOut clears the AppSync caches, then drops the AuthModel instance and signs
 * out of the mobile client. getUser and isSignedIn delegate to AuthModel. fetchUser answers at
 * once from a held user, and otherwise loads user metadata on a background thread.
 */
package app.presenter;

import android.util.Log;

import co.belrovo.android.domain.User;

import type.UserType;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.UserMetadataTask;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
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
        AWSAppSyncClient appSyncClient = ClientModel.backupClient;
        // The session ends even when clearing the caches fails.
        try {
            // With no backup client there are no caches to clear, and the sign-out steps in
            // finally still run.
            if (appSyncClient != null) {
                try {
                    appSyncClient.clearCaches();
                } catch (ClearCacheException clearCacheException) {
                    // The checked ClearCacheException is rethrown unchecked. It reaches the caller
                    // after the finally block has run.
                    throw sneakyThrow(clearCacheException);
                }
            }
        } finally {
            AuthModel.getInstance();
            // The shared AuthModel instance is cleared before the mobile client signs out.
            AuthModel.instance = null;
            AWSMobileClient.getInstance().signOut();
        }
    }

    @Override
    public User getUser() {
        return AuthModel.getInstance().getUser();
    }

    @Override
    public boolean isSignedIn() {
        return AuthModel.getInstance().isLoggedIn();
    }

    public User createUser(String name, String username, String email, boolean outpatient) {
        // The password is the empty string, the type is always PATIENT and the last two flags are
        // false. The object is only returned, never stored.
        User user = new User(username, "", name, email, UserType.PATIENT, outpatient, false, false);

        return user;
    }

    @Override
    public void fetchUser(boolean orError, Function1<? super User, Unit> onSuccess) {

        AuthModel authentication = AuthModel.getInstance();
        ClientModel client = ClientModel.getInstance();
        User user = authentication.getUser();

        // A null user starts a fetch. If backupClient is also null, nothing runs and onSuccess is
        // never called.
        if (user == null) {
            try {
                if (ClientModel.backupClient != null) {
                    new Thread(new UserMetadataTask(authentication, client,
                            (orError ? AppSyncResponseFetchers.NETWORK_FIRST : AppSyncResponseFetchers.CACHE_AND_NETWORK),
                            onSuccess)).start();
                }
            } catch (Exception error) {
            }

        } else {
            // A user already held is delivered synchronously on the caller's thread.
            onSuccess.invoke(user);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
