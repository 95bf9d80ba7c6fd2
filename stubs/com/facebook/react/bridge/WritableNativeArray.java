// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.WritableNativeArray: here a list kept in Java.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {

    private final List<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    @Override
    public String getString(int index) {
        // Any stored value comes back as text via String.valueOf; React Native's array casts and
        // throws for a non-string.
        Object v = values.get(index);
        return v == null ? null : String.valueOf(v);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object v : values) {
            list.add(WritableNativeMap.unwrap(v));
        }
        return list;
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        values.add(value);
    }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}
