/*
 * Wraps one OkHttpClient built with three interceptors and sends requests through it
 * asynchronously. request picks the path by type; POST bodies come from body(), which
 * NetRequestClient also uses along with withQuery, so both clients encode parameters the same way.
 * Responses go straight to the okhttp Callback passed in.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.net.NetRequestLogInterceptor;
import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The okhttp request client of NetRequestManager.sendNewRequest: GET goes through
 * GetNewRequestHandler, POST and POST_JSON are sent here with a form or JSON body.
 */
public class NetNewRequestClient {

    /**
     * Media type of the POST_JSON body; form bodies carry okhttp's own form type.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;

    public NetNewRequestClient(Context context) {
        // Application interceptors run in the order added, so the log line sees the request as the
        // two before it left it.
        client = new OkHttpClient.Builder()
                .addInterceptor(BackgroundNetInterceptor.INSTANCE)
                .addInterceptor(new NetHost())
                .addInterceptor(new NetRequestLogInterceptor())
                .build();
    }

    /** Starts the request and returns the okhttp Request that was sent. */
    public Object request(NetRequestType type, String url, Map<String, Object> headers, Map<String, Object> params,
                          okhttp3.Callback callback) {
        // A null type is sent as GET, the same answer NetRequestType.getDefault gives.
        if (type == null || type == NetRequestType.GET) {
            return new GetNewRequestHandler().buildRequest(client, url, headers, params, callback);
        }
        Request.Builder builder = new Request.Builder().url(url).post(body(type, params));
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request request = builder.build();
        // enqueue returns at once; the callback runs later on okhttp's dispatcher thread.
        client.newCall(request).enqueue(callback);
        return request;
    }

    static RequestBody body(NetRequestType type, Map<String, Object> params) {
        if (type == NetRequestType.POST_JSON) {
            // A new Gson serializes the whole map on each call; a null map becomes the JSON text
            // null.
            return RequestBody.create(JSON, new Gson().toJson(params));
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Null values are left out of both form and query: {a=1, b=null} becomes a=1.
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return form.build();
    }

    static String withQuery(String url, Map<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return builder.build().toString();
    }
}
