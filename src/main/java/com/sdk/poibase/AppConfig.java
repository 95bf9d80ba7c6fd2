/*
 * Compile-time build constants plus a production and a test server base address. As static final
 * primitives and strings, they are copied into any class that reads them at compile time.
 */
package com.sdk.poibase;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sdk.poibase";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "5.0.0";

    public static final String BASE_URL_PROD = "https://poi.map.example";
    public static final String BASE_URL_TEST = "http://203.0.113.40:8095";
    public static final boolean RELEASE_FLAG = false;
}
