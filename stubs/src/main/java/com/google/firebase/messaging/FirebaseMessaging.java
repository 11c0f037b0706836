/*
 * Stand-in for Firebase's FirebaseMessaging (firebase-messaging), written from the app's callers.
 * The real one is served as an AAR, but it cannot run here: it needs the project's Google services
 * configuration, Google Play services and a live Firebase server, none of which exist on these
 * machines or under Robolectric. This one only keeps the auto-init flag it is given.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the flag; Firebase would also start or stop token generation.
     */
    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
