/*
 * Build constants for the AlphaFace SDK library: a release build with debugging off, version name
 * 0.2.13 and code 1.
 */
package com.didichuxing.sdk.alphaface;

/**
 * Build configuration constants of this library.
 */
public final class AlphaFaceBuildInfo {
  public static final String FLAVOR = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.sdk.alphaface";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String APPLICATION_ID = "com.didichuxing.sdk.alphaface";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.2.13";
}
