/*
 * Adapts the parameter maps to the RPC library's HttpRpcRequest and enqueues it on an
 * HttpRpcClient built over its own OkHttpClient, which carries the same three interceptors as
 * NetNewRequestClient. Encoding comes from NetNewRequestClient's body and withQuery helpers, so
 * both paths format parameters alike. The object returned by request is the client's handle, and
 * cancel takes it back.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.net.NetRequestLogInterceptor;
import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The request client of NetRequestManager.sendRequest, on the RPC library's HttpRpcClient: GET
 * puts the parameters in the query string, POST in a form body, POST_JSON in a JSON body.
 */
public class NetRequestClient {

    /**
     * Receives the answer of either client: onSuccess/onFailure from this one, onResponse/onFailure
     * of okhttp from NetNewRequestClient.
     */
    public abstract static class Callback implements HttpRpcClient.Callback, okhttp3.Callback {
    }

    private final HttpRpcClient rpcClient;

    public NetRequestClient(Context context) {
        rpcClient = new HttpRpcClient(new OkHttpClient.Builder()
                .addInterceptor(BackgroundNetInterceptor.INSTANCE)
                .addInterceptor(new NetHost())
                .addInterceptor(new NetRequestLogInterceptor())
                .build());
    }

    /** Starts the request; the returned handle is what cancel() takes. */
    public Object request(NetRequestType type, String url, Map<String, Object> headers, Map<String, Object> params,
                          Callback callback) {
        // Header values become strings, and LinkedHashMap keeps them in the order the caller gave.
        Map<String, String> headerValues = new LinkedHashMap<>();
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                headerValues.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        HttpRpcRequest request;
        // A null type is treated as GET, with the parameters in the URL and no body.
        if (type == null || type == NetRequestType.GET) {
            request = new HttpRpcRequest("GET", NetNewRequestClient.withQuery(url, params), headerValues, null, null);
        } else {
            RequestBody body = NetNewRequestClient.body(type, params);
            // HttpRpcRequest takes raw bytes and a content type, so the okhttp body is first
            // written into an in-memory buffer.
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                // Writing to a Buffer does no real I/O, so the checked exception is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            // HttpUrl.get checks the URL here too and throws IllegalArgumentException on a
            // malformed one; String.valueOf turns the body's media type, form or JSON, into text.
            request = new HttpRpcRequest("POST", HttpUrl.get(url).toString(), headerValues, buffer.readByteArray(),
                    String.valueOf(body.contentType()));
        }
        return rpcClient.enqueue(request, callback);
    }

    public void cancel(Object handle) {
        rpcClient.cancel(handle);
    }
}
