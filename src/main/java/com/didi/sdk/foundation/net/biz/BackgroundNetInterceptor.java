/*
 * Process-wide okhttp interceptor whose only state is a background flag; it never changes or holds
 * back a request, and only adds a debug line while the flag is set.
 */
package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.foundation.net.NetSpiDepsApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Knows whether the app is in the background (NetRequestManager.onBackground/onForeground); the
 * request clients carry it, and requests sent while in the background are logged as such.
 */
public final class BackgroundNetInterceptor implements Interceptor {

    public static final BackgroundNetInterceptor INSTANCE = new BackgroundNetInterceptor();

    /**
     * volatile because setBackgroundState writes it and okhttp's call threads read it.
     */
    private volatile boolean background;

    private BackgroundNetInterceptor() {
    }

    public void setBackgroundState(boolean background) {
        this.background = background;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (background) {
            NetSpiDepsApi.logDebug("request in background: " + chain.request().url());
        }
        return chain.proceed(chain.request());
    }
}
