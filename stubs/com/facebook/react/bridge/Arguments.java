// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.Arguments: makes maps and arrays.
package com.facebook.react.bridge;

import android.os.Bundle;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else {
                // Arrays and lists become strings in this stub; React Native turns them into
                // arrays and throws on other unknown types.
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }
}
