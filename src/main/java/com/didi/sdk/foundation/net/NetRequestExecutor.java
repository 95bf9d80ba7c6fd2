/*
 * Stateless singleton that forwards to NetRequestManager's singleton and passes back whatever
 * sendRequest returns, unchanged.
 */
package com.didi.sdk.foundation.net;

/**
 * Sends NetParams built by NetRequest.Builder through NetRequestManager.sendRequest.
 */
public final class NetRequestExecutor {

    /**
     * Created eagerly when the class loads.
     */
    private static final NetRequestExecutor INSTANCE = new NetRequestExecutor();

    public static NetRequestExecutor getInstance() {
        return INSTANCE;
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
