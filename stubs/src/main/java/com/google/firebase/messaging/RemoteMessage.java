/*
 * Stand-in for Firebase's RemoteMessage (firebase-messaging), written from the app's callers. Real
 * Firebase cannot run here (see FirebaseMessaging). This one is a push message's data map, made by
 * whatever plays the push host.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /**
     * Keeps every key given, unlike Firebase, which drops reserved ones.
     */
    public Map<String, String> getData() {
        return data;
    }
}
