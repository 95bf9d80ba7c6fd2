// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.util.ExceptionDataHelper: the "extraData" of a
// JS error report as JSON text, null when the report has none.
package com.facebook.react.util;

import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;

public final class ExceptionDataHelper {

    public static final String EXTRA_DATA_FIELD = "extraData";

    private ExceptionDataHelper() {
    }

    public static String getExtraDataAsJson(ReadableMap metadata) {
        if (metadata == null || !metadata.hasKey(EXTRA_DATA_FIELD) || metadata.isNull(EXTRA_DATA_FIELD)) {
            return null;
        }
        return new JSONObject(metadata.getMap(EXTRA_DATA_FIELD).toHashMap()).toString();
    }
}
