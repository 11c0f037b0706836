/*
 * Stand-in for the AWS Mobile Client's SignInResult (aws-android-sdk-mobile-client; the stand-in
 * AWSMobileClient explains why the real client is not used). Own code: the state a sign-in ended
 * in.
 */
package com.amazonaws.mobile.client.results;

public class SignInResult {
    private final SignInState signInState;

    public SignInResult(SignInState signInState) {
        this.signInState = signInState;
    }

    public SignInState getSignInState() {
        return signInState;
    }
}
