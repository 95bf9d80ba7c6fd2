/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * Told the result of each connection attempt, on the thread that made it.
 */
package com.didi.sdk.push;

public interface PushConnectionListener {
    void onConnection(PushConnResult result);
}
