/*
 * Constants for the diface module's release build: package name, build type and a false debug
 * flag.
 */
package com.didichuxing.security.model.diface;

public final class DifaceConfig {
  public static final String packageName = "com.didichuxing.security.model.diface";

  public static final boolean debug = false;

  public static final String buildType = "release";
}
