/*
 * Holds compile-time build constants for a release, non-debug build of this utility library
 * module.
 */
package com.didi.safety.god.greatwall_util;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class GreatwallUtilBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god.greatwall_util";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.greatwall_util";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  /**
   * With VERSION_NAME empty, this is the field that carries the module's version string.
   */
  public static final String BUILD_VERSION_NAME = "0.1.7";
}
