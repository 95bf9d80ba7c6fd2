/*
 * Holds compile-time build constants for the permission API package as static finals: the kf and
 * hh prefixes, app code, package name, flavor and build type, version code and name, and a debug
 * flag.
 */
package com.didi.sdk.foundation.permission.api;

public final class PermissionApiConfig {

    public static final String kfPrefix                 = "kf";
    public static final String hhPrefix                 = "hh";
    public static final int versionCode                 = 1;
    public static final String packageName              = "com.didi.sdk.foundation.permission.api";
    public static final boolean debuggable              = false;
    public static final String flavorName               = "kfArmAll";
    public static final String buildType                = "release";
    public static final String versionName              = "1.0";
    public static final String appCode                  = "kf";
    public static final String flavor                   = "armAll";
}
