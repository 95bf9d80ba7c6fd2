/*
 * apply rewrites a URL string, and the interceptor runs it on every outgoing request. The property
 * is read on each call, so setting or clearing it takes effect on the next request. A URL or host
 * setting that okhttp cannot parse leaves the request as built.
 */
package com.didi.sdk.foundation.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The host setting of every request. When the system property {@value #PROPERTY} holds a base such
 * as "http://127.0.0.1:8080", the scheme, host and port of each request URL are replaced by it on
 * the way out (path and query stay as built); when it is unset, URLs go out as the code builds
 * them, with the placeholder (.example) hosts as defaults. Every okhttp client of the network layer
 * and of the RPC library carries this interceptor.
 */
public final class NetHost implements Interceptor {

    public static final String PROPERTY = "driver.net.host";

    public static String apply(String url) {
        String setting = System.getProperty(PROPERTY);
        // Unset or empty property, or a null URL, returns the URL unchanged.
        if (setting == null || setting.isEmpty() || url == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl host = HttpUrl.parse(setting);
        if (target == null || host == null) {
            return url;
        }
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = apply(request.url().toString());
        // When the string is unchanged the original request goes on as is; otherwise only its URL
        // is swapped.
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
    }
}
