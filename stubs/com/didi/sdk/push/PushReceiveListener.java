/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * Receives the messages of the key it is registered under. Implementations registered for the
 * service loader under this interface that are also a PushKey are picked up by the client itself.
 */
package com.didi.sdk.push;

public interface PushReceiveListener<T extends PushResponse> {
    void onReceive(T response);
}
