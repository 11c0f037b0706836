/*
 * Stand-in for the AWS Mobile Client's Tokens (aws-android-sdk-mobile-client; the stand-in
 * AWSMobileClient explains why the real client is not used). Own code: the ID, access and refresh
 * tokens of one sign-in.
 */
package com.amazonaws.mobile.client.results;

public class Tokens {
    private final Token idToken;
    private final Token accessToken;
    private final Token refreshToken;

    public Tokens(String accessToken, String idToken, String refreshToken) {
        this.accessToken = new Token(accessToken);
        this.idToken = new Token(idToken);
        this.refreshToken = new Token(refreshToken);
    }

    public Token getIdToken() {
        return idToken;
    }

    public Token getAccessToken() {
        return accessToken;
    }

    public Token getRefreshToken() {
        return refreshToken;
    }
}
