/*
 * Holds compile-time build constants for a release, non-debug build of this library module, with
 * an empty flavor.
 */
package com.didi.safety.god.business_protocol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BusinessProtocolBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god.business_protocol";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.business_protocol";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  /**
   * VERSION_NAME is empty and VERSION_CODE is negative, so BUILD_VERSION_NAME is the only field
   * holding a version string.
   */
  public static final String BUILD_VERSION_NAME = "2.0.8.37";
}
