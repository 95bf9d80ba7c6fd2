// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.ReactApplicationContext, with the
// fork's resolveContainer(rootViewTag): the container a root view tag belongs to, from the
// containers attached to the context (attachContainer), null for an unknown tag.
package com.facebook.react.bridge;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactApplicationContext extends ReactContext {

    private final Map<Integer, Object> containers = new ConcurrentHashMap<>();

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void attachContainer(int rootViewTag, Object container) {
        containers.put(rootViewTag, container);
    }

    public void detachContainer(int rootViewTag) {
        containers.remove(rootViewTag);
    }

    public Object resolveContainer(int rootViewTag) {
        return containers.get(rootViewTag);
    }
}
