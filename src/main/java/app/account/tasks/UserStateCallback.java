/*
 * Decides what to do after AWSMobileClient reports a user state. It reads the client's current
 * state and runs onSignedIn when the user is signed in. Otherwise it signs out and runs
 * onSignedOut. An error runs onFailure.
 */
package app.account.tasks;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.UserStateDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserStateCallback implements Callback<UserStateDetails> {
    public final Function0<Unit> onFailure;
    public final Function0<Unit> onSignedIn;
    public final Function0<Unit> onSignedOut;

    @Override
    public void onResult(UserStateDetails result) {
        UserStateDetails details = (UserStateDetails) result;
        AWSMobileClient instance = AWSMobileClient.getInstance();
        if (instance == null) {
            throw null;
        }
        // The state comes from a fresh currentUserState call; the details passed to onResult are
        // not consulted.
        UserStateDetails currentUserState = instance.currentUserState();
        Intrinsics.checkExpressionValueIsNotNull(currentUserState, "AWSMobileClient.getInstance().currentUserState()");
        if (currentUserState.getUserState() == UserState.SIGNED_IN) {
            this.onSignedIn.invoke();
        } else {
            // signOut runs before onSignedOut, so any state other than SIGNED_IN, such as GUEST or
            // SIGNED_OUT, leaves the client signed out when the handler runs.
            AWSMobileClient.getInstance().signOut();
            this.onSignedOut.invoke();
        }
    }

    @Override
    public void onError(Exception e) {
        this.onFailure.invoke();
    }

    public UserStateCallback(Function0<Unit> onFailure, Function0<Unit> onSignedIn, Function0<Unit> onSignedOut) {
        this.onFailure = onFailure;
        this.onSignedIn = onSignedIn;
        this.onSignedOut = onSignedOut;
    }
}
