/*
 * Stand-in for Firebase's InstanceIdResult (firebase-iid). Own code; see FirebaseInstanceId for
 * why Firebase itself is not used.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
