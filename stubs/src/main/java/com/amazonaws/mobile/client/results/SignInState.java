/*
 * Stand-in for the AWS Mobile Client's SignInState (aws-android-sdk-mobile-client; the stand-in
 * AWSMobileClient explains why the real client is not used). Own code. The stand-in only ever
 * reports DONE.
 */
package com.amazonaws.mobile.client.results;

public enum SignInState {
    SMS_MFA,
    PASSWORD_VERIFIER,
    CUSTOM_CHALLENGE,
    DEVICE_SRP_AUTH,
    DEVICE_PASSWORD_VERIFIER,
    ADMIN_NO_SRP_AUTH,
    NEW_PASSWORD_REQUIRED,
    DONE,
    UNKNOWN
}
