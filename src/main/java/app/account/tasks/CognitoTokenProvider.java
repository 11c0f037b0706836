/*
 * Supplies the Cognito user pool ID token string to AppSync through the
 * CognitoUserPoolsAuthProvider interface. It reads the token from the shared AWSMobileClient on
 * every request. One shared instance is exposed, so callers need not construct their own.
 */
package app.account.tasks;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.results.Token;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;

import kotlin.jvm.internal.Intrinsics;

public final class CognitoTokenProvider implements CognitoUserPoolsAuthProvider {

    /**
     * Holds no state, so this one instance can serve every client that needs a provider.
     */
    public static final CognitoTokenProvider instance = new CognitoTokenProvider();

    @Override
    public final String getLatestAuthToken() {
        try {
            AWSMobileClient client = AWSMobileClient.getInstance();
            // Each checkExpressionValueIsNotNull throws IllegalStateException on null. The catch
            // below handles that like any other failure, so no exception reaches the caller.
            Intrinsics.checkExpressionValueIsNotNull(client, "AWSMobileClient.getInstance()");
            // getTokens blocks the calling thread until AWSMobileClient delivers tokens or fails.
            Tokens tokens = client.getTokens();
            Intrinsics.checkExpressionValueIsNotNull(tokens, "AWSMobileClient.getInsta\u2026                  .tokens");
            Token idToken = tokens.getIdToken();
            Intrinsics.checkExpressionValueIsNotNull(idToken, "AWSMobileClient.getInsta\u2026          .tokens.idToken");
            return idToken.getTokenString();
        } catch (Exception e) {
            return e.getLocalizedMessage();
        }
    }
}
