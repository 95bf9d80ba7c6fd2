/*
 * Callback for a toggle lookup done off the calling thread.
 */
package com.didichuxing.apollo.sdk;

/**
 * Receives the toggle asked for with Apollo.getToggleAsync, on a worker thread.
 */
public interface IAsyncToggleCallback {
    void onResult(IToggle toggle);
}
