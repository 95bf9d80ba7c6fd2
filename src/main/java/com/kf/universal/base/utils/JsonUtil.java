/*
 * One shared Gson instance turns text into the requested class. Null text, a null class, or text
 * Gson rejects with a JsonParseException gives null instead of an exception.
 */
package com.kf.universal.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to object through Gson; unparseable text gives null.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T objectFromJson(String json, Class<T> clazz) {
        if (json == null || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
