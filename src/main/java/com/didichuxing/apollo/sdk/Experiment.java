/*
 * Holds one experiment's test key, variant and parameter map, built either from a toggle answer or
 * from caller defaults. Reads go through getObject, which converts the stored JSON value to the
 * type of the caller's default, so callers choose the result type by the default they pass.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An experiment read from the toggle answer: {"test_key": "...", "variant": "...", "params": {...}}.
 */
public class Experiment implements IExperiment {

    private final String testKey;
    private final String variantName;
    private final Map<String, Object> params;

    public Experiment(String testKey, String variantName, Map<String, Object> params) {
        // Nulls become empty strings and an empty map, so these getters never return null.
        this.testKey = testKey == null ? "" : testKey;
        this.variantName = variantName == null ? "" : variantName;
        this.params = params == null ? Collections.<String, Object>emptyMap() : params;
    }

    static Experiment fromJson(JSONObject json) {
        // LinkedHashMap keeps the order in which the JSON object yields its keys. Values are kept
        // as parsed, so nested objects and arrays stay JSON types and a JSON null stays
        // JSONObject.NULL.
        Map<String, Object> params = new LinkedHashMap<>();
        JSONObject p = json.optJSONObject("params");
        if (p != null) {
            java.util.Iterator<String> keys = p.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, p.opt(key));
            }
        }
        // A missing test_key or variant reads as an empty string through optString.
        return new Experiment(json.optString("test_key"), json.optString("variant"), params);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getTestKey() {
        return testKey;
    }

    @Override
    public String getVariantName() {
        return variantName;
    }

    @Override
    public String getString(String fieldName, String defValue) {
        Object value = params.get(fieldName);
        // With a null default any present value comes back as its text, e.g. a stored 5 gives "5";
        // a missing value or a JSON null gives null.
        if (defValue == null && value != null && value != JSONObject.NULL) {
            return String.valueOf(value);
        }
        return getObject(fieldName, defValue);
    }

    /**
     * Numbers are converted to the default's number type and anything to a String default's text;
     * a value of another type gives the default.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(String fieldName, T defValue) {
        // Examples: a stored 7 with default 0.0 gives 7.0, and a stored "2.5" with default 1 gives
        // 2, truncated through double. A stored "abc" with default 1 gives 1. A stored true with
        // default "x" gives "true", while with default 1 it gives 1, because a Boolean is not an
        // Integer.
        Object value = params.get(fieldName);
        // A JSON null is treated the same as a missing key.
        if (value == null || value == JSONObject.NULL) {
            return defValue;
        }
        if (defValue == null) {
            // With no default to guide the type, the value is returned unconverted.
            return (T) value;
        }
        // Number defaults of other types, such as Short, fall through to the final class check.
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (defValue instanceof Long) return (T) Long.valueOf(n.longValue());
            if (defValue instanceof Double) return (T) Double.valueOf(n.doubleValue());
            if (defValue instanceof Float) return (T) Float.valueOf(n.floatValue());
        }
        if (defValue instanceof String) {
            return (T) String.valueOf(value);
        }
        // A number sent as text is parsed as a double and then narrowed, so fractional text loses
        // its fraction for Integer and Long.
        if (value instanceof String && defValue instanceof Number) {
            try {
                double d = Double.parseDouble((String) value);
                if (defValue instanceof Integer) return (T) Integer.valueOf((int) d);
                if (defValue instanceof Long) return (T) Long.valueOf((long) d);
                if (defValue instanceof Double) return (T) Double.valueOf(d);
                if (defValue instanceof Float) return (T) Float.valueOf((float) d);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        // Last resort: the value is returned only when it already has the default's class.
        return defValue.getClass().isInstance(value) ? (T) value : defValue;
    }

    @Override
    public int getInt(String fieldName, Integer defValue) {
        return getObject(fieldName, defValue);
    }

    @Override
    public double getDouble(String fieldName, Double defValue) {
        return getObject(fieldName, defValue);
    }

    @Override
    public JSONObject toJson() {
        // Writes only testKey and params; the variant is not included.
        JSONObject json = new JSONObject();
        try {
            json.put("testKey", testKey);
            json.put("params", new JSONObject(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
