/*
 * Stand-in for Firebase's FirebaseInstanceId (firebase-iid), written from the app's callers.
 * Real Firebase cannot run here: it needs the project's Google services configuration, Google Play
 * services on the device and a live Firebase server to register with, and none of these exist on
 * these machines or under Robolectric. (firebase-messaging is served as an AAR, but the version
 * with FirebaseInstanceId, firebase-iid, was not found.)
 *
 * What it does: getInstanceId() returns an already completed Task (the real class, from
 * com.google.android.gms:play-services-tasks) with this install's id and token: random values made
 * once and kept in memory for the app's life. No server ever sees the token; the app hands it to
 * its own backend as the device token.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final InstanceIdResult result;

    private FirebaseInstanceId() {
        final String id = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString();
        result = new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        };
    }

    /**
     * No FirebaseApp has to be initialized first, unlike Firebase, whose getInstance throws
     * IllegalStateException when the default app is missing.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(result);
    }
}
