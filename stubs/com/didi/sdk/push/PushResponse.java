/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * A message received on the connection.
 */
package com.didi.sdk.push;

public interface PushResponse {
    int getMsgType();
}
