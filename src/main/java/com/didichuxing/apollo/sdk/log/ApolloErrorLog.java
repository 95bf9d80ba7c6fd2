/*
 * Carries a fetch error message as a single key/value pair, whose key is always the text message.
 */
package com.didichuxing.apollo.sdk.log;

/**
 * A failed toggle fetch, handed to the log delegate.
 */
public class ApolloErrorLog {

    public final String message;

    /** The attribute name the error is reported under. */
    public String getKey() {
        return "message";
    }

    public String getValue() {
        return message;
    }

    public ApolloErrorLog(String message) {
        this.message = message;
    }
}
