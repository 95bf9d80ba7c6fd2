/*
 * Holds compile-time constants describing a release build of the carface module: its package name,
 * build type, debug flag and version identifiers.
 */
package com.didichuxing.security.model.carface;

public final class CarfaceConfig {
  public static final String suffix = "";

  public static final String packageName = "com.didichuxing.security.model.carface";

  public static final boolean debug = false;

  public static final String buildType = "release";

  /**
   * @deprecated holds the same value as <code>packageName</code>.
   */
  @Deprecated
  public static final String legacyPackageName = "com.didichuxing.security.model.carface";

  /**
   * Integer version, kept alongside the readable versionName string.
   */
  public static final int versionCode = 1;

  public static final String versionName = "1.0.9";
}
