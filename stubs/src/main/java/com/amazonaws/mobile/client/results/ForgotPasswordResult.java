/*
 * Stand-in for the AWS Mobile Client's ForgotPasswordResult (aws-android-sdk-mobile-client; the
 * stand-in AWSMobileClient explains why the real client is not used). Own code: the state a
 * forgot-password step ended in.
 */
package com.amazonaws.mobile.client.results;

/**
 * Unlike the real result, no code-delivery details are carried.
 */
public class ForgotPasswordResult {
    private final ForgotPasswordState state;

    public ForgotPasswordResult(ForgotPasswordState state) {
        this.state = state;
    }

    public ForgotPasswordState getState() {
        return state;
    }
}
