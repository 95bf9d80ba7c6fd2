package com.didi.sdk.foundation.apollo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.sdk.foundation.apollo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hh";
    public static final String LIBRARY_TAG = "kf";
}
