/*
 * Holds compile-time build constants for the QR scan API package as static finals: kf and hh
 * prefixes, app code, package name, flavor, build type and a debug flag.
 */
package com.didi.sdk.foundation.qrscan.api;

public final class QrScanApiConfig {

    public static final String kfPrefix                 = "kf";
    public static final String packageName              = "com.didi.sdk.foundation.qrscan.api";
    public static final boolean debuggable              = false;
    public static final String flavorName               = "kfArmAll";
    public static final String buildType                = "release";
    public static final String flavor                   = "armAll";
    public static final String hhPrefix                 = "hh";
    public static final String appCode                  = "kf";
}
