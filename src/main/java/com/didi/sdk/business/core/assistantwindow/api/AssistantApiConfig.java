/*
 * Holds compile-time build constants for the assistant window API module: app, product and service
 * codes, flavor and flavor code, config version, version name, build type, and a DEBUG flag set to
 * false.
 */
package com.didi.sdk.business.core.assistantwindow.api;

public final class AssistantApiConfig {
  public static final String APP_CODE = "kf";

  public static final int CONFIG_VERSION = 1;

  public static final String FLAVOR = "kfArmAll";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0";

  public static final String FLAVOR_CODE = "armAll";

  public static final String SERVICE_CODE = "hh";

  public static final String PRODUCT_CODE = "kf";

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow.api";

}
