package com.didi.sdk.foundation.net;

/**
 * Sends NetParams built by NetRequest.Builder through NetRequestManager.sendRequest; send and
 * execute are the other names callers use for it.
 */
public final class NetManager {

    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    /** Base URL for a bare host, with https as the scheme. */
    public static String buildUrl(String host) {
        return NetRequestManager.toHttpsUrl(host);
    }

    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    public <T> Object send(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }
}
