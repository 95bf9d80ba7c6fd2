/*
 * Receives the outcome of the single fetch that start queues.
 */
package com.didichuxing.apollo.sdk;

/**
 * Told when the fetch started by Apollo.start has ended; success is false when it failed.
 */
public interface IStartupCallback {
    void onFinish(boolean success);
}
