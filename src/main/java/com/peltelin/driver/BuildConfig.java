package com.peltelin.driver;

/**
 * Compile-time configuration constants for the release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.peltelin.driver";

    public static final String BUILD_TYPE = "release";

}
