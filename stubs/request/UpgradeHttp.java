/*
 * Part of the stand-in for the upgrade SDK's request layer (one-word package request, maker internal):
 * blocking GET over okhttp. The client carries the app's host setting (NetHost, driver.net.host); the
 * base is the host given to UpgradeSDK.setHost (UpgradeConfig.region), else the placeholder host.
 */
package request;

import com.didi.sdk.foundation.net.NetHost;
import com.didichuxing.upgrade.sdk.UpgradeConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class UpgradeHttp {
    static final String DEFAULT_HOST = "https://upgrade.example";
    static final String PATH_CUBE = "/api/upgrade/cube";
    static final String PATH_CHECK = "/api/upgrade/check";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new NetHost())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private UpgradeHttp() {
    }

    static String base() {
        String host = UpgradeConfig.region;
        if (host == null || host.isEmpty()) return DEFAULT_HOST;
        return host.startsWith("http://") || host.startsWith("https://") ? host : "https://" + host;
    }

    /** GET base+path with the params as query; the answer's "data" object (or the root object). */
    static JsonObject get(String path, Map<String, String> params) throws IOException {
        HttpUrl url = HttpUrl.parse(base() + path);
        if (url == null) throw new IOException("bad url " + base() + path);
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(builder.build()).get().build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpError(response.code());
            }
            JsonElement root = JsonParser.parseString(response.body().string());
            if (!root.isJsonObject()) throw new IOException("not an object");
            JsonObject obj = root.getAsJsonObject();
            if (obj.has("errno") && obj.get("errno").getAsInt() != 0) throw new HttpError(obj.get("errno").getAsInt());
            return obj.has("data") && obj.get("data").isJsonObject() ? obj.getAsJsonObject("data") : obj;
        }
    }

    static final class HttpError extends IOException {
        final int code;

        HttpError(int code) {
            super("http error " + code);
            this.code = code;
        }
    }

    static int codeOf(Throwable e) {
        return e instanceof HttpError ? ((HttpError) e).code : -1;
    }
}
