/*
 * Copies an HTTP response's URL, headers and status, and parses its body text as a JSON object.
 * convertFrom is the only code shown that fills the fields, and the getters return them as stored.
 */
package com.didichuxing.apollo.sdk.net;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.log.LogUtils;
import com.turbomanage.httpclient.HttpResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {

    public String url;

    public Map<String, List<String>> headers;

    public int status;

    public JSONObject body;

    public static JsonResponse convertFrom(HttpResponse httpResponse) {
        JsonResponse jsonResponse = new JsonResponse();
        jsonResponse.status = httpResponse.getStatus();
        jsonResponse.url = httpResponse.getUrl();
        jsonResponse.headers = httpResponse.getHeaders();
        String body = httpResponse.getBodyAsString();
        // An empty or null body leaves body null, as does a body that fails to parse. Status, URL
        // and headers are set in every case.
        if (!TextUtils.isEmpty(body)) {
            try {
                // A JSON array or other text that is not an object throws JSONException here,
                // which is only logged.
                jsonResponse.body = new JSONObject(body);
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.error("JSONException while JsonResponse#convertFrom: " + e.getMessage());
            }
        }
        return jsonResponse;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getBody() {
        return body;
    }

}
