/*
 * Receiver the host provides for exposure logs and fetch errors.
 */
package com.didichuxing.apollo.sdk.log;

/**
 * Receives Apollo's experiment logs and fetch errors (set with Apollo.setLogDelegate).
 */
public interface ILogDelegate {
    void saveLog(ApolloLog log);

    void saveErrorLog(ApolloErrorLog errorLog);
}
