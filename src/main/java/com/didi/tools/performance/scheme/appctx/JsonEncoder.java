/*
 * One shared Gson serializes any object; a null value gives the text "null".
 */
package com.didi.tools.performance.scheme.appctx;

import com.google.gson.Gson;

/**
 * JSON text of the upload body (Gson).
 */
public final class JsonEncoder {
    private static final Gson GSON = new Gson();

    private JsonEncoder() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
