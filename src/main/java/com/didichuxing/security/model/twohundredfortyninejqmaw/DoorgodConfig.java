/*
 * Holds compile-time constants for a release build: package name, build type, debug flag and
 * version identifiers.
 */
package com.didichuxing.security.model.twohundredfortyninejqmaw;

public final class DoorgodConfig {
  public static final String suffix = "";

  /**
   * Names the doorgod package, not the package this class is declared in.
   */
  public static final String packageName = "com.didichuxing.security.model.doorgod";

  public static final boolean debug = false;

  public static final String buildType = "release";

  /**
   * @deprecated holds the same value as <code>packageName</code>.
   */
  @Deprecated
  public static final String legacyPackageName = "com.didichuxing.security.model.doorgod";

  public static final int versionCode = 1;

  public static final String versionName = "1.0.4";
}
