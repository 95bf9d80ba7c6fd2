/*
 * Build constants for the Glide adapter library: a release build with debugging off, version name
 * 1.0.8 and code 1.
 */
package com.didichuxing.saimageloader.glidev3adapter;

/**
 * Build configuration constants of this library.
 */
public final class GlideAdapterBuildInfo {
  public static final String FLAVOR = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.saimageloader.glidev3adapter";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String APPLICATION_ID = "com.didichuxing.saimageloader.glidev3adapter";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.8";
}
