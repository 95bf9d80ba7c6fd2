/*
 * An OkHttp interceptor that rewrites each outgoing request URL, turning a leading https scheme
 * into http when the Apollo toggle allows it, then sends the rebuilt request down the chain.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlOkInterceptor implements Interceptor {
    /** 网络请求由https转化为http的apollo开关 */
    public static final String HTTPS_TO_HTTP_SWITCH_KEY = "net_transform_https2http_v2";

    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    public static String downgradeToHttp(final String httpsUrl) {
        // Null, empty or shorter-than-eight-character URLs are returned unchanged.
        if (!TextUtils.isEmpty(httpsUrl) && httpsUrl.length() >= 8) {
            // The match is case-sensitive, and Apollo is asked only for URLs that already start
            // with "https:".
            if (httpsUrl.startsWith(SCHEME_HTTPS + ":") && Apollo.getToggle(HTTPS_TO_HTTP_SWITCH_KEY).allow()) {
                return httpsUrl.replaceFirst(SCHEME_HTTPS, SCHEME_HTTP);
            }
        }

        return httpsUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlString = request.url().toString();

        urlString = downgradeToHttp(urlString);

        // The request is rebuilt even when the URL did not change.
        Request newRequest = request.newBuilder().url(urlString).build();

        return chain.proceed(newRequest);
    }
}
