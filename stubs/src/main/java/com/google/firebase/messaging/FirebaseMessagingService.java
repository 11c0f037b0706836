/*
 * Stand-in for Firebase's FirebaseMessagingService (firebase-messaging), written from the app's
 * callers. Real Firebase cannot run here (no Google services configuration, Google Play services
 * or Firebase server on these machines or under Robolectric; see FirebaseMessaging). This one is a
 * plain Service whose onMessageReceived and onNewToken do nothing until a subclass overrides them;
 * whatever plays the push host (a test, for instance) calls onMessageReceived with a RemoteMessage
 * made from a data map. It cannot be bound.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
