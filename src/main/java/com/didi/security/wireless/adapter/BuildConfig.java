package com.didi.security.wireless.adapter;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.didi.security.wireless.adapter";

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.security.wireless.adapter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean LOG_ENABLED = false;

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.12.7.1";
    public static final String FLAVOR = "onenet";
    public static final String CHANNEL = "bawanghua";
    public static final String FLAVOR_ID = "bawanghuaOnenet";
}
