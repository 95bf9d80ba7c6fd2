/*
 * Holds constant build metadata for the storage API module, such as its application ID, build
 * type, flavor, version and debuggable flag.
 */
package com.didi.sdk.foundation.storage.api;

public final class ApiBuildConfig {
  public static final String APPLICATION_ID = "com.didi.sdk.foundation.storage.api";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "armAll";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final String GROUP = "kf";

  public static final String SUB_GROUP = "hh";

  public static final String MODULE_ID = "kf";

  public static final String FULL_FLAVOR = "kfArmAll";

  public static final boolean DEBUGGABLE = false;
}
