/*
 * Stand-in for the AWS Mobile Client's UserState (aws-android-sdk-mobile-client; the stand-in
 * AWSMobileClient explains why the real client is not used). Own code; the order of the values is
 * the one the app relies on (AuthModel maps them by position). The stand-in only ever reports
 * SIGNED_IN and SIGNED_OUT.
 */
package com.amazonaws.mobile.client;

public enum UserState {
    SIGNED_IN,
    GUEST,
    SIGNED_OUT_FEDERATED_TOKENS_INVALID,
    SIGNED_OUT_USER_POOLS_TOKENS_INVALID,
    SIGNED_OUT,
    UNKNOWN
}
