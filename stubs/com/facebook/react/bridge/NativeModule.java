// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.bridge.NativeModule.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    default boolean canOverrideExistingModule() {
        return false;
    }

    default void initialize() {
    }

    default void invalidate() {
    }
}
