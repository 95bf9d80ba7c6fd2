/*
 * A singleton whose execute forwards to NetRequestManager.sendRequest and returns its result
 * unchanged.
 */
package com.didi.sdk.foundation.net;

/**
 * Sends NetParams built by NetRequest.Builder through NetRequestManager.sendRequest.
 */
public final class NetExecutor {

    private static final NetExecutor INSTANCE = new NetExecutor();

    public static NetExecutor getInstance() {
        return INSTANCE;
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
