package com.didi.sdk.business.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_KF_TAG = "kf";
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.config";
  public static final String BUILD_TYPE = "release";
  public static final String APP_HH_TAG = "hh";
}
