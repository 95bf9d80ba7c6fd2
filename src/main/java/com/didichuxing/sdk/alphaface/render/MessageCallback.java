/*
 * Callback interface that receives a single text message.
 */
package com.didichuxing.sdk.alphaface.render;

public interface MessageCallback {

    void onMessage(String message);

}
