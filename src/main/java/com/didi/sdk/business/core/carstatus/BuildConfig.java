package com.didi.sdk.business.core.carstatus;

/**
 * This class is automatically generated.
 * Manual changes will be lost.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.didi.sdk.business.core.carstatus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kf";
  public static final boolean DEBUG = false;
  public static final String RESOURCE_PREFIX = "hh";

}
