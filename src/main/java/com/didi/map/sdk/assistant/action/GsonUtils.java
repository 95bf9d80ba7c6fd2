/*
 * Parses a JSON string into the given class with a new Gson per call.
 */
package com.didi.map.sdk.assistant.action;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */

public class GsonUtils {

    public static <T> T fromJson2(String json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
