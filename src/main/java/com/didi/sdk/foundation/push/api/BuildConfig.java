package com.didi.sdk.foundation.push.api;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.push.api";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "hh";

  public static final String MODULE_CODE = "kf";
}
