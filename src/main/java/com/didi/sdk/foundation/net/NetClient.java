/*
 * A singleton reachable through getInstance or instance; execute returns whatever
 * NetRequestManager.sendRequest returns, unchanged.
 */
package com.didi.sdk.foundation.net;

/**
 * Sends NetParams built by NetRequest.Builder through NetRequestManager.sendRequest.
 */
public final class NetClient {

    private static final NetClient INSTANCE = new NetClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public static NetClient instance() {
        return INSTANCE;
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
