/*
 * Compile-time constants for a release build of this module, with debugging off and a fixed
 * version code.
 */
package com.didi.map.hawiinavsdk;

public final class NavBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.hawiinavsdk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 9231;
}
