/*
 * Stand-in for AWS AppSync's CognitoUserPoolsAuthProvider (the AppSync runtime, which no registry
 * here serves). Own code: the stand-in AWSAppSyncClient asks it, on its worker thread, for the
 * token it sends as the Authorization header.
 */
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface CognitoUserPoolsAuthProvider {

    String getLatestAuthToken();
}
