/*
 * Compile-time constants for a release build of this library, with its version, flavor and package
 * identifiers fixed as literals.
 */
package com.didi.map.lib;

public final class LibBuildConfig {
  public static final boolean DEBUG = false;
  // This field is deprecated.
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.map.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /**
   * Holds the same literal as APPLICATION_ID, so it can be read in place of that deprecated field.
   */
  public static final String PACKAGE_NAME = "com.didi.map.lib";
}
