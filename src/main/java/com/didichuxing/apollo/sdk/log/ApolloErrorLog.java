package com.didichuxing.apollo.sdk.log;

/**
 * A failed toggle fetch, handed to the log delegate.
 */
public class ApolloErrorLog {

    public final String message;

    public ApolloErrorLog(String message) {
        this.message = message;
    }
}
