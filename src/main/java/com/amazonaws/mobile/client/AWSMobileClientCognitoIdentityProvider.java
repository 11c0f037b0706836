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

public class AWSMobileClientCognitoIdentityProvider implements AWSCognitoIdentityProvider {
    public final String accountId;
    public final String identityPoolId;
    public String identityId;
    public String token;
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
        if (identityId == null) {
            final GetIdRequest getIdRequest = new GetIdRequest();
            getIdRequest.setAccountId(accountId);
            getIdRequest.setIdentityPoolId(identityPoolId);
            getIdRequest.setLogins(loginsMap);

            // Get Amazon Cognito user Id
            // Use the AmazonCognitoIdentityClient to invoke the getid operation so we can tap into
            // the request and response
            getIdRequest.getRequestClientOptions().appendUserAgent("AWSMobileClient");
            final AmazonCognitoIdentityClient client = (AmazonCognitoIdentityClient) cib;
            final ExecutionContext executionContext = client.createExecutionContext(getIdRequest);
            final AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
            awsRequestMetrics.startEvent(AWSRequestMetrics.Field.ClientExecuteTime);
            Request<GetIdRequest> request = null;
            Response<GetIdResult> response = null;
            final GetIdResult getIdResult;
            try {
                awsRequestMetrics.startEvent(AWSRequestMetrics.Field.RequestMarshallTime);
                try {
                    request = new GetIdRequestMarshaller().marshall(getIdRequest);
                    request.setAWSRequestMetrics(awsRequestMetrics);
                } finally {
                    awsRequestMetrics.endEvent(AWSRequestMetrics.Field.RequestMarshallTime);
                }

                final JsonResponseHandler<GetIdResult> responseHandler = new JsonResponseHandler<GetIdResult>(
                        new GetIdResultJsonUnmarshaller());
                response = client.invoke(request, responseHandler, executionContext);
                getIdResult = response.getAwsResponse();
            } finally {
                awsRequestMetrics.endEvent(AWSRequestMetrics.Field.ClientExecuteTime);
                client.endClientExecution(awsRequestMetrics, request, response, true);
            }
            // do this so the local Cognito Identity id is set
            if (getIdResult.getIdentityId() != null) {
                identityChanged(getIdResult.getIdentityId());
            }
        }
        return identityId;
    }

    @Override
    public void identityChanged(String newIdentityId) {
        boolean changed = false;
        if (identityId == null || !identityId.equals(newIdentityId)) {
            changed = true;
        }
        if (changed) {
            final String oldIdentityId = identityId;
            identityId = newIdentityId;
            for (IdentityChangedListener listener : listeners) {
                listener.identityChanged(oldIdentityId, identityId);
            }
        }
    }
}
