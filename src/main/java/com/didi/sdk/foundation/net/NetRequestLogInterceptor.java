/*
 * Okhttp interceptor that writes one debug line before each call and one after it, with the status
 * code or the failure, through NetSpiDepsApi.
 */
package com.didi.sdk.foundation.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL and answer status once install() has run (NetRequestManager.init
 * does it last); both request clients carry it.
 */
public final class NetRequestLogInterceptor implements Interceptor {

    /**
     * Static and volatile: one install() turns logging on for every instance at once, and okhttp's
     * call threads see the change.
     */
    private static volatile boolean installed;

    public static void install() {
        installed = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!installed) {
            return chain.proceed(request);
        }
        NetSpiDepsApi.logDebug("--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            NetSpiDepsApi.logDebug("<-- " + response.code() + " " + request.url());
            return response;
        } catch (IOException e) {
            NetSpiDepsApi.logDebug("<-- failed " + request.url(), e);
            throw e;
        }
    }
}
