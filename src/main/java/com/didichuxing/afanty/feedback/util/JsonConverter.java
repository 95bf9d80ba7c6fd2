/*
 * Converts between nested Java maps and lists and org.json objects and arrays, recursing through
 * toJsonObject and toJsonArray one way and toMap and toList the other. Only strings, Integer,
 * Long, Float and Double numbers and nested containers are copied; any other value, including
 * Booleans and nulls, is dropped without notice. toJsonString is the public entry point and turns
 * every failure into an empty string rather than an exception.
 */
package com.didichuxing.afanty.feedback.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {

    public static String toJsonString(Map<String, Object> map) {
        if (null == map) {
            return "";
        }

        // An empty map gives {} while a null map gives an empty string, so callers can tell the
        // two apart.
        if (map.size() == 0) {
            return "{}";
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = toJsonObject(map);
            return jsonObject.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    private static JSONObject toJsonObject(Map<String, Object> map) {
        Object value = null;
        JSONObject jsonObject = new JSONObject();
        // The loop header sits outside the per-key try. A nested map with non-String keys
        // therefore throws a ClassCastException that drops the key holding it, or the whole result
        // at top level.
        for (String key : map.keySet()) {
            // Each key has its own try, so a value put rejects, such as a NaN or infinite Double,
            // loses only that key.
            try {
                value = map.get(key);
                if (value instanceof String) {
                    jsonObject.put(key, (String) value);
                } else if (value instanceof Integer) {
                    jsonObject.put(key, (Integer) value);
                } else if (value instanceof Long) {
                    jsonObject.put(key, (Long) value);
                } else if (value instanceof Float) {
                    jsonObject.put(key, (Float) value);
                } else if (value instanceof Double) {
                    jsonObject.put(key, (Double) value);
                } else if (value instanceof Map) {
                    jsonObject.put(key, toJsonObject((Map<String, Object>) value));
                } else if (value instanceof List) {
                    jsonObject.put(key, toJsonArray((List<Object>) value));
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    private static JSONArray toJsonArray(List<Object> list) {
        JSONArray array = new JSONArray();
        Object value = null;
        // Items are not wrapped in a try; an exception here reaches the per-key catch in
        // toJsonObject, which drops the key holding the whole list.
        for (Object item : list) {
            value = item;
            if (value instanceof String) {
                array.put((String) value);
            } else if (value instanceof Integer) {
                array.put((Integer) value);
            } else if (value instanceof Long) {
                array.put((Long) value);
            } else if (value instanceof Float) {
                array.put((Float) value);
            } else if (value instanceof Double) {
                array.put((Double) value);
            } else if (value instanceof Map) {
                array.put(toJsonObject((Map<String, Object>) value));
            } else if (value instanceof List) {
                array.put(toJsonArray((List<Object>) value));
            }
        }
        return array;
    }

    /**
     * Reads back in the other direction; numbers keep whatever boxed type the JSONObject holds,
     * and JSONObject.NULL and Boolean values are left out.
     */
    private static Map<String, Object> toMap(JSONObject jsonObject) {
        Object value = null;
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {

            try {
                String key = keys.next();
                value = jsonObject.get(key);
                if (value instanceof String) {
                    map.put(key, (String) value);
                } else if (value instanceof Integer) {
                    map.put(key, (Integer) value);
                } else if (value instanceof Long) {
                    map.put(key, (Long) value);
                } else if (value instanceof Float) {
                    map.put(key, (Float) value);
                } else if (value instanceof Double) {
                    map.put(key, (Double) value);
                } else if (value instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.put(key, toList((JSONArray) value));
                }
            } catch (Exception e) {
            }
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) {
        // The list keeps array order, and a failing get skips just that index.
        List<Object> list = new LinkedList<Object>();
        Object value = null;
        int size = array.length();
        for (int i = 0; i < size; i++) {
            try {
                value = array.get(i);
                if (value instanceof String) {
                    list.add((String) value);
                } else if (value instanceof Integer) {
                    list.add((Integer) value);
                } else if (value instanceof Long) {
                    list.add((Long) value);
                } else if (value instanceof Float) {
                    list.add((Float) value);
                } else if (value instanceof Double) {
                    list.add((Double) value);
                } else if (value instanceof JSONObject) {
                    list.add(toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    list.add(toList((JSONArray) value));
                }
            } catch (Exception e) {
            }
        }

        return list;
    }
}
