// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.JSONArguments: a JSON object as a map.
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JSONArguments {
    private JSONArguments() {
    }

    public static ReadableMap fromJSONObject(JSONObject object) throws JSONException {
        WritableNativeMap map = new WritableNativeMap();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value == JSONObject.NULL) {
                map.putNull(key);
            } else if (value instanceof JSONObject) {
                map.putMap(key, fromJSONObject((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, fromJSONArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }

    public static ReadableArray fromJSONArray(JSONArray array) throws JSONException {
        WritableNativeArray list = new WritableNativeArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                list.pushMap(fromJSONObject((JSONObject) value));
            } else {
                // Numbers, booleans, nulls and nested arrays become strings in this stub; React
                // Native keeps each as its own type.
                list.pushString(String.valueOf(value));
            }
        }
        return list;
    }
}
