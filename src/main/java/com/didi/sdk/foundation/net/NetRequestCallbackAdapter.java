/*
 * Both methods are empty, so a subclass that overrides only onReceiveResponse lets errors end
 * without effect.
 */
package com.didi.sdk.foundation.net;

/**
 * NetRequestCallback with empty methods, for callers that override only what they need.
 */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {

    @Override
    public void onReceiveResponse(String id, T value) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
    }
}
