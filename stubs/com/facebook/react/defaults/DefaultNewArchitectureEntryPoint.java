// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.
// Its load() loads the new architecture's native libraries, which can't load here: the stand-in only
// records that the new architecture was asked for.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {

    private static volatile boolean loaded;

    private DefaultNewArchitectureEntryPoint() {
    }

    public static void load() {
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
