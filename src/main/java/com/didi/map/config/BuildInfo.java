/*
 * Constants for a release build with debugging off. As static final primitives and strings, they
 * are compile-time constants, so Java inlines them into any code that reads them.
 */
package com.didi.map.config;

/**
 * Build configuration constants.
 */
public final class BuildInfo {
    @Deprecated
    public static final String APPLICATION_ID = "com.didi.map.assistant";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.map.assistant";

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
