// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.ReadableArray.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);

    String getString(int index);

    ArrayList<Object> toArrayList();
}
