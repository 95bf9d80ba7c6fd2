/*
 * Stand-in for the hawaii SDK network helper (com.didi.hawaii.net.NetUtil), which is not available
 * here. Blocking GET/POST over okhttp; the client carries the app's host setting (NetHost), so the
 * host of each URL can be rewritten by driver.net.host like every other request of the net layer.
 * A non-2xx answer gives null; an I/O failure is thrown to the caller.
 */
package com.didi.hawaii.net;

import com.didi.sdk.foundation.net.NetHost;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NetUtil {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new NetHost())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private NetUtil() {
    }

    public static class NetResponse {
        public int statusCode;
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws Exception {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static NetResponse doPost(String url, byte[] data) throws Exception {
        RequestBody body = RequestBody.create(OCTET_STREAM, data == null ? new byte[0] : data);
        return execute(new Request.Builder().url(url).post(body).build());
    }

    private static NetResponse execute(Request request) throws Exception {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            NetResponse result = new NetResponse();
            result.statusCode = response.code();
            ResponseBody body = response.body();
            result.bytResponse = body == null ? null : body.bytes();
            return result;
        }
    }
}
