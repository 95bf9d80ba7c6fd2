/*
 * Stand-in for the hawaii SDK JSON helper (com.didi.hawaii.utils.JsonUtils), which is not available
 * here. Lenient getters over org.json: a missing or mistyped key gives 0 (numbers) or null (arrays).
 */
package com.didi.hawaii.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static double getDouble(JSONObject json, String key) {
        return json == null ? 0d : json.optDouble(key, 0d);
    }
}
