/*
 * Stand-in for the driving-recorder SDK's JSON helper (utils.JsonUtil, maker internal): Gson.
 */
package utils;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
