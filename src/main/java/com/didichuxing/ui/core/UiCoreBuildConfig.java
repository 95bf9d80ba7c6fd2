/*
 * Compile-time constants for this library's build: a non-debug release build with an empty flavor,
 * its package name, and version code 1 with version name 1.0.
 */
package com.didichuxing.ui.core;

public final class UiCoreBuildConfig {
  /**
   * 是否为 debug 版本
   */
  public static final boolean DEBUG = false;
  /**
   * build variant
   */
  public static final String FLAVOR = "";
  /**
   * build type
   */
  public static final String BUILD_TYPE = "release";
  /**
   * 包名
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.ui.core";
  /**
   * versionCode
   */
  public static final int VERSION_CODE = 1;
  /**
   * versionName
   */
  public static final String VERSION_NAME = "1.0";
}
