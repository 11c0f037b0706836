package app.account.tasks;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.UserStateDetails;

/**
 * Routes on the client's current user state rather than the delivered details.
 */
public final class UserStateCallback implements Callback {
    public final y.g.a.a onFailure;
    public final y.g.a.a onSignedIn;
    public final y.g.a.a onSignedOut;

    @Override
    public void onResult(Object result) {
        UserStateDetails details = (UserStateDetails) result;
        AWSMobileClient instance = AWSMobileClient.getInstance();
        if (instance == null) {
            throw null;
        }
        UserStateDetails currentUserState = instance.currentUserState();
        y.g.b.b.b(currentUserState, "AWSMobileClient.getInstance().currentUserState()");
        // Only SIGNED_IN counts. Every other state signs out first, so onSignedOut always finds
        // the local session cleared.
        if (currentUserState.getUserState() == UserState.SIGNED_IN) {
            this.onSignedIn.a();
        } else {
            AWSMobileClient.getInstance().signOut();
            this.onSignedOut.a();
        }
    }

    @Override
    public void onError(Exception e) {
        // The exception is dropped, and onFailure receives nothing.
        this.onFailure.a();
    }

    public UserStateCallback(y.g.a.a onFailure, y.g.a.a onSignedIn, y.g.a.a onSignedOut) {
        this.onFailure = onFailure;
        this.onSignedIn = onSignedIn;
        this.onSignedOut = onSignedOut;
    }
}
