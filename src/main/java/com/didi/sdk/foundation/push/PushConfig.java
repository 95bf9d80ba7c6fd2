package com.didi.sdk.foundation.push;

/**
 * Compile-time build constants for this module; callers inline them, so edits need callers
 * recompiled.
 */
public final class PushConfig {

    public static final String kfPrefix                 = "kf";
    public static final String packageName              = "com.didi.sdk.foundation.push";
    public static final boolean debuggable              = false;
    public static final String flavorName               = "kfArmAll";
    public static final String buildType                = "release";
    public static final String flavor                   = "armAll";
    public static final String hhPrefix                 = "hh";
    public static final String appCode                  = "kf";

    /**
     * Host of the push message monitor (arrival receipts); requests to it go through the net layer,
     * whose host setting (driver.net.host) rewrites it.
     */
    public static final String host                     = "https://msggate.driver-platform.example";

    public static String getHost() {
        return host;
    }
}
