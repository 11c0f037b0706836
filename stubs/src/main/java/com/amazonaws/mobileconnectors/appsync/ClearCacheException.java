/*
 * Stand-in for AWS AppSync's ClearCacheException (the AppSync runtime, which no registry here
 * serves). Own code: declared by AWSAppSyncClient.clearCaches(), which never throws it because the
 * stand-in client keeps no cache.
 */
package com.amazonaws.mobileconnectors.appsync;

public class ClearCacheException extends Exception {

    private static final long serialVersionUID = 1L;

    public ClearCacheException(String message) {
        super(message);
    }
}
