// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.HttpRpcClient):
// sends HttpRpcRequests through okhttp and reports each answer to a Callback.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpRpcClient {

    /** Answer of one request: any HTTP status goes to onSuccess, transport errors to onFailure. */
    public interface Callback {
        void onSuccess(HttpRpcResponse response);

        void onFailure(HttpRpcRequest request, IOException e);
    }

    private final OkHttpClient client;

    public HttpRpcClient(OkHttpClient client) {
        this.client = client;
    }

    /** Starts the request; the returned handle can be given to cancel(). */
    public Object enqueue(final HttpRpcRequest request, final Callback callback) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
            builder.addHeader(h.getKey(), h.getValue());
        }
        RequestBody body = request.getBody() == null ? null
                : RequestBody.create(request.getContentType() == null ? null : MediaType.parse(request.getContentType()), request.getBody());
        builder.method(request.getMethod(), body);
        Call call = client.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpRpcResponse result;
                try (ResponseBody responseBody = response.body()) {
                    result = new HttpRpcResponse(request, response.code(), responseBody == null ? null : responseBody.bytes());
                } catch (IOException e) {
                    callback.onFailure(request, e);
                    return;
                }
                callback.onSuccess(result);
            }
        });
        return call;
    }

    public void cancel(Object handle) {
        if (handle instanceof Call) {
            ((Call) handle).cancel();
        }
    }
}
