package com.didichuxing.bigdata.dp.locsdk;

public final class BuildConfig {
    public static final long BUILD_TIME = 1761729262839L;
    public static final String APPLICATION_ID = "com.didichuxing.bigdata.dp.locsdk";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_NUMBER = "202510291714";
    public static final String VERSION_NAME = "4.0.2.81-honghu";
}
