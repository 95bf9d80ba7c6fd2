// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.ReactContextBaseJavaModule.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        // Null passes through; React Native's getter asserts non-null.
        return reactContext;
    }
}
