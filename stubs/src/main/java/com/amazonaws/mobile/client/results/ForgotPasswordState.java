/*
 * Stand-in for the AWS Mobile Client's ForgotPasswordState (aws-android-sdk-mobile-client; the
 * stand-in AWSMobileClient explains why the real client is not used). Own code.
 */
package com.amazonaws.mobile.client.results;

public enum ForgotPasswordState {
    CONFIRMATION_CODE,
    DONE,
    UNKNOWN
}
