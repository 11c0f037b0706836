/*
 * Contract for session state: signing out, reading the current user and sign-in status, and
 * fetching the user through a callback.
 */
package app.presenter;

import co.belrovo.android.domain.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UserSession {
    void signOut();
    User getUser();
    boolean isSignedIn();
    void fetchUser(boolean orError, Function1<? super User, Unit> onSuccess);
}
