/*
 * Holds compile-time constants for a release, non-debug build of this module, whose flavor is
 * empty and whose VERSION_NAME matches BUILD_VERSION_NAME.
 */
package com.didi.safety.god.frame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class FrameBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god.frame";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.frame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.8.37";
  public static final String BUILD_VERSION_NAME = "2.0.8.37";
}
