// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.BaseJavaModule.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate() {
    }
}
