/*
 * Stand-in for the AWS Mobile Client's Callback (aws-android-sdk-mobile-client; the stand-in
 * AWSMobileClient explains why the real client is not used). Own code: the result or error of one
 * call, delivered on the client's worker thread.
 */
package com.amazonaws.mobile.client;

public interface Callback<R> {

    void onResult(R result);

    void onError(Exception e);
}
