/*
 * Stand-in for the AWS Mobile Client's UserStateDetails (aws-android-sdk-mobile-client; the
 * stand-in AWSMobileClient explains why the real client is not used). Own code: a user state with
 * a map of details.
 */
package com.amazonaws.mobile.client;

import java.util.Map;

public class UserStateDetails {
    private final UserState userState;
    private final Map<String, String> details;

    public UserStateDetails(UserState userState, Map<String, String> details) {
        this.userState = userState;
        this.details = details;
    }

    public UserState getUserState() {
        return userState;
    }

    public Map<String, String> getDetails() {
        return details;
    }
}
