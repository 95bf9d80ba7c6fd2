/*
 * Holds compile-time constants for a release, non-debug build of this library. VERSION_NAME and
 * BUILD_VERSION_NAME carry the same value, and APPLICATION_ID is deprecated in favour of
 * LIBRARY_PACKAGE_NAME.
 */
package com.didi.safety.god;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class SafetyGodBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "didi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.1.49.41";
  public static final String BUILD_VERSION_NAME = "5.1.49.41";
}
