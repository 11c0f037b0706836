/*
 * Supplies a Cognito identity id for one identity pool. The id is fetched lazily with a GetId call
 * that carries the current logins map, then cached in identityId. Every change goes through
 * identityChanged, which notifies the registered listeners with the old and new ids. Subclasses
 * provide the remaining AWSCognitoIdentityProvider methods; the ones here share identityId and the
 * listener list.
 */
package com.amazonaws.mobile.client;

import com.amazonaws.Request;
import com.amazonaws.Response;
import com.amazonaws.auth.AWSCognitoIdentityProvider;
import com.amazonaws.auth.IdentityChangedListener;
import com.amazonaws.http.ExecutionContext;
import com.amazonaws.http.JsonResponseHandler;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentity;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.cognitoidentity.model.GetIdRequest;
import com.amazonaws.services.cognitoidentity.model.GetIdResult;
import com.amazonaws.services.cognitoidentity.model.transform.GetIdRequestMarshaller;
import com.amazonaws.services.cognitoidentity.model.transform.GetIdResultJsonUnmarshaller;
import com.amazonaws.util.AWSRequestMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AWSMobileClientCognitoIdentityProvider implements AWSCognitoIdentityProvider {
    public final String accountId;
    public final String identityPoolId;
    public String identityId;
    public String token;
    /**
     * Sent as the Logins of the GetId request. It starts empty, so a lookup before any login is
     * added uses only the pool and account ids.
     */
    public Map<String, String> loginsMap;
    public List<IdentityChangedListener> listeners;
    public boolean isDeveloperAuthenticated;
    public final AmazonCognitoIdentity cib;

    public AWSMobileClientCognitoIdentityProvider(final String accountId, final String identityPoolId,
                                                  final AmazonCognitoIdentity cib) {
        this.accountId = accountId;
        this.identityPoolId = identityPoolId;
        this.loginsMap = new HashMap<String, String>();
        this.listeners = new ArrayList<IdentityChangedListener>();
        this.cib = cib;
    }

    @Override
    public String getIdentityId() {
        // Only the first call, or a call after identityId becomes null again, reaches the network;
        // later calls return the cached value.
        if (identityId == null) {
            final GetIdRequest getIdRequest = new GetIdRequest();
            getIdRequest.setAccountId(accountId);
            getIdRequest.setIdentityPoolId(identityPoolId);
            getIdRequest.setLogins(loginsMap);

            // Get Amazon Cognito user Id
            getIdRequest.getRequestClientOptions().appendUserAgent("AWSMobileClient");
            // cib.getId is a synchronous network call on the calling thread, so this must not run
            // on the Android main thread.
            final GetIdResult getIdResult = cib.getId(getIdRequest);
            // do this so the local Cognito Identity id is set
            if (getIdResult.getIdentityId() != null) {
                identityChanged(getIdResult.getIdentityId());
            }
        }
        // If the service returned no id, identityId stays null and null is returned, so the next
        // call tries again.
        return identityId;
    }

    @Override
    public void identityChanged(String newIdentityId) {
        boolean changed = false;
        // Setting the same non-null id again fires no listeners. While identityId is null, any
        // call counts as a change, even one passing null, and listeners then see (null, null).
        if (identityId == null || !identityId.equals(newIdentityId)) {
            changed = true;
        }
        if (changed) {
            final String oldIdentityId = identityId;
            identityId = newIdentityId;
            for (IdentityChangedListener listener : listeners) {
                // Listeners get the old id first: going from A to B calls identityChanged(A, B),
                // and from the initial state the old id is null.
                listener.identityChanged(oldIdentityId, identityId);
            }
        }
    }
}
