/*
 * Stand-in for the Apollo runtime's ResponseFetcher (part of the AWS AppSync runtime, which no
 * registry here serves). Own code: only a marker type for the constants of
 * com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers. The stand-in client
 * keeps no cache, so every fetcher behaves as network-only.
 */
package com.apollographql.apollo.fetcher;

/**
 * Empty here; Apollo's fetcher also provides an interceptor.
 */
public interface ResponseFetcher {
}
