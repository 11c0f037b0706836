package app.account.tasks;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.AWSMobileClient$11;
import com.amazonaws.mobile.client.internal.InternalCallback;
import com.amazonaws.mobile.client.results.Token;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;

/**
 * Supplies the Cognito ID token (not the access token) to AppSync. The single instance is
 * stateless.
 */
public final class CognitoTokenProvider implements CognitoUserPoolsAuthProvider {

    public static final CognitoTokenProvider instance = new CognitoTokenProvider();

    @Override
    public final String getLatestAuthToken() {
        try {
            AWSMobileClient client = AWSMobileClient.getInstance();
            y.g.b.b.b(client, "AWSMobileClient.getInstance()");
            InternalCallback<Tokens> block = new InternalCallback(null);
            // await blocks the calling thread until AWSMobileClient delivers tokens or fails.
            Tokens tokens = block.await(new AWSMobileClient$11(client, block, false));
            y.g.b.b.b(tokens, "AWSMobileClient.getInsta\u2026                  .tokens");
            // Only the ID token from the returned set is used.
            Token idToken = tokens.getIdToken();
            y.g.b.b.b(idToken, "AWSMobileClient.getInsta\u2026          .tokens.idToken");
            return idToken.getTokenString();
        } catch (Exception e) {
            return e.getLocalizedMessage();
        }
    }
}
