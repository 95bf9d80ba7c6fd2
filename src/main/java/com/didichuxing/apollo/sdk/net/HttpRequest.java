/*
 * Performs the toggle GET. It resolves a path against the configurable base URL, appends the
 * parameters as query fields, runs the call synchronously with OkHttp and returns the parsed JSON
 * body. Every call builds its own client, so a proxy set between requests applies to the next one.
 * A bad URL, a non-2xx status and a body that is not JSON all surface as IOException.
 */
package com.didichuxing.apollo.sdk.net;

import com.didi.sdk.foundation.net.NetHost;
import com.didichuxing.apollo.sdk.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The toggle request: GET {baseUrl}{path}?params. The host is a setting: {@link #setBaseUrl}
 * (Apollo.setBaseUrl), then NetHost's run-wide setting; the default is a placeholder.
 */
public final class HttpRequest {

    public static final String DEFAULT_BASE_URL = "https://apollo.example/";

    /**
     * Volatile statics, so settings made on one thread are seen by the thread that fetches.
     */
    private static volatile String baseUrl = DEFAULT_BASE_URL;
    private static volatile String proxy;
    private static volatile boolean networkDebug;

    private HttpRequest() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * "host:port" of an HTTP proxy; empty or null for none.
     */
    public static void setProxy(String httpProxy) {
        proxy = httpProxy;
    }

    public static void setNetworkDebug(boolean debug) {
        networkDebug = debug;
    }

    private static OkHttpClient client() {
        // Ten-second connect and read timeouts bound how long one fetch can hold ApolloImpl's
        // single worker thread.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new NetHost());
        String p = proxy;
        if (p != null && p.contains(":")) {
            // lastIndexOf splits on the final colon, e.g. proxy-host:8080 gives host proxy-host
            // and port 8080. A port that is not a number throws NumberFormatException, which is
            // not an IOException. A value without a colon means no proxy, and the host name is not
            // resolved here.
            int i = p.lastIndexOf(':');
            builder.proxy(new Proxy(Proxy.Type.HTTP,
                    InetSocketAddress.createUnresolved(p.substring(0, i), Integer.parseInt(p.substring(i + 1)))));
        }
        return builder.build();
    }

    /**
     * Runs the request on the calling thread and returns the JSON body.
     */
    public static JSONObject get(String path, Map<String, Object> params) throws IOException {
        // A null or malformed base URL makes HttpUrl.parse return null, which becomes an
        // IOException.
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) {
            throw new IOException("bad apollo base url: " + baseUrl);
        }
        // Standard relative resolution: a base path of /api/ gives /api/apollo/v1/toggles, but
        // /api without the trailing slash has its last segment replaced, giving
        // /apollo/v1/toggles.
        HttpUrl resolved = base.resolve(path);
        if (resolved == null) {
            throw new IOException("bad apollo path: " + path);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values are left out of the query; all others are sent as String.valueOf text
            // and encoded by OkHttp.
            if (e.getValue() != null) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        if (networkDebug) {
            LogUtils.debug("apollo_net", "GET " + request.url());
        }
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            // The body is read before the status check, so a failing response is still logged in
            // debug mode.
            String text = body == null ? "" : body.string();
            if (networkDebug) {
                LogUtils.debug("apollo_net", response.code() + " " + text);
            }
            if (!response.isSuccessful()) {
                throw new IOException("apollo http " + response.code());
            }
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException("apollo answer is not JSON", e);
        }
    }
}
