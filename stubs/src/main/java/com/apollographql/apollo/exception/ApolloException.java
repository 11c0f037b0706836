/*
 * Stand-in for the Apollo runtime's ApolloException (part of the AWS AppSync runtime, which no
 * registry here serves). Own code: the failure handed to ApolloCall.Callback.onFailure for a
 * network, HTTP or parse failure.
 */
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
