/*
 * Stand-in for the Apollo runtime's call type (ApolloCall; the AWS AppSync runtime, which no
 * registry here serves, names it GraphQLCall). Own code, written from the app's callers: a call
 * takes a response fetcher and is enqueued with a Callback that gets either the
 * com.apollographql.apollo.api.Response (the real class from aws-android-sdk-appsync-api) or an
 * ApolloException. AWSAppSyncClient.query(...) makes the calls.
 */
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import org.jetbrains.annotations.NotNull;

/**
 * Only responseFetcher and enqueue are declared; Apollo's call also offers cancellation and
 * cloning.
 */
public abstract class ApolloCall<T> {

    /** Chooses where the answer comes from; returns this call for chaining. */
    public abstract ApolloCall<T> responseFetcher(ResponseFetcher fetcher);

    /** Sends the operation off the calling thread; the callback runs on the worker thread. */
    public abstract void enqueue(Callback<T> callback);

    public abstract static class Callback<T> {

        public abstract void onResponse(@NotNull Response<T> response);

        public abstract void onFailure(@NotNull ApolloException e);
    }
}
