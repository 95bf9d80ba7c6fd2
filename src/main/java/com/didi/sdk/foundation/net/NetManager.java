/*
 * A singleton that holds two volatile settings, the privacy flag and the remote NetConfig, so a
 * value set on one thread is seen on others without locking. Its three send methods all end in
 * NetRequestManager.sendRequest, and their return value is passed back unchanged.
 */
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
        // Delegates to NetRequestManager.toHttpsUrl, which builds the URL string.
        return NetRequestManager.toHttpsUrl(host);
    }

    /**
     * False until setPrivacyEnabled(true) is called.
     */
    private volatile boolean privacyEnabled;

    private volatile com.didi.sdk.foundation.net.privacy.NetConfig netConfig;

    /** Whether privacy headers/params named by the net config's privacy rule are stripped. */
    public boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    public void setPrivacyEnabled(boolean enabled) {
        privacyEnabled = enabled;
    }

    /** The net layer's remote config (null until set). */
    public com.didi.sdk.foundation.net.privacy.NetConfig getNetConfig() {
        return netConfig;
    }

    public void setNetConfig(com.didi.sdk.foundation.net.privacy.NetConfig config) {
        netConfig = config;
    }

    /**
     * send and execute below both call this method, so code added here covers all three entry
     * points.
     */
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
