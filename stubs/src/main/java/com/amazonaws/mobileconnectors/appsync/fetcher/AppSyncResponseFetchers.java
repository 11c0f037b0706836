/*
 * Stand-in for AWS AppSync's AppSyncResponseFetchers (the AppSync runtime, which no registry here
 * serves). Own code. The stand-in AWSAppSyncClient keeps no cache, so all five fetchers behave as
 * NETWORK_ONLY: every call goes to the server. They stay distinct objects, named by toString().
 */
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {

    public static final ResponseFetcher NETWORK_ONLY = new Named("NETWORK_ONLY");
    public static final ResponseFetcher CACHE_ONLY = new Named("CACHE_ONLY");
    public static final ResponseFetcher CACHE_FIRST = new Named("CACHE_FIRST");
    public static final ResponseFetcher NETWORK_FIRST = new Named("NETWORK_FIRST");
    public static final ResponseFetcher CACHE_AND_NETWORK = new Named("CACHE_AND_NETWORK");

    private AppSyncResponseFetchers() {
    }

    /**
     * Each constant carries only its name and picks no cache or network path, unlike AppSync's
     * fetchers.
     */
    private static final class Named implements ResponseFetcher {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
