/*
 * Stand-in for the AWS Mobile Client's Token (aws-android-sdk-mobile-client; the stand-in
 * AWSMobileClient explains why the real client is not used). Own code: one token as the sign-in
 * backend issued it. Its claims are not decoded.
 */
package com.amazonaws.mobile.client.results;

public class Token {
    private final String tokenString;

    public Token(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
