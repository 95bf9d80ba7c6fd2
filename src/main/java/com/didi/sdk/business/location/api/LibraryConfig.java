package com.didi.sdk.business.location.api;

/**
 * The configuration class for the package com.didi.sdk.business.location.api. It contains constant
 * fields representing compile time configurations.
 */
public final class LibraryConfig {
  public static final String PACKAGE_NAME = "com.didi.sdk.business.location.api";
  /**
   * Constant false, so code guarded by it is left out of this build.
   */
  public static final boolean DEBUG = false;
  public static final String APP_CODE = "hh";
  public static final String MODULE_NAME = "kf";
  public static final String FLAVOR_ALL = "armAll";
  public static final String BUILD_TYPE = "release";
  /**
   * Equals MODULE_NAME joined with FLAVOR_ALL's first letter capitalised.
   */
  public static final String BUILD_FLAVOR = "kfArmAll";
  public static final String PREFIX = "kf";
}
