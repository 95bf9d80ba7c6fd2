/*
 * Compile-time constants describing a release build of this module, with debugging off.
 */
package com.didi.map.hawaiisdk;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.hawaiisdk";
  public static final String BUILD_TYPE = "release";
}
