package com.didi.sdk.foundation.core.audiorecorder;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.didi.sdk.foundation.core.audiorecorder";
  public static final String BUILD_TYPE = "release";
  public static final String KF_TAG = "kf";
  public static final String HH_TAG = "hh";
  public static final boolean DEBUG = false;
}
