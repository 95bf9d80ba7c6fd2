/*
 * Holds static SDK settings: a final flag assigned false in the static initializer, map and
 * version string constants, a debug switch read and written through static accessors, and integer
 * error codes.
 */
package com.sdk.poibase;

/**
 * 全局SDK设置
 */
@SuppressWarnings("WeakerAccess")
public class SdkConfig {

    /**
     * 用以区分配置
     */
    public static final boolean ENABLED;

    public static final String MAP_DEFAULT = "map_default";
    // 地图版本
    public static final String VERSION_1_0_1 = "1.0.1";
    public static final String VERSION_1_0_2 = "1.0.2";

    /**
     * Defaults to false until setDebugEnabled is called.
     */
    private static boolean debugEnabled;

    static {
        // Assigned here rather than inline, so the field is not a constant expression and other
        // classes read it at run time instead of copying its value.
        ENABLED = false;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnable) {
        SdkConfig.debugEnabled = debugEnable;
    }

    /**
     * ErrorCodes is an inner class, but its constants are still reached statically, e.g.
     * SdkConfig.ErrorCodes.CODE_310.
     */
    public class ErrorCodes {
        public static final int CODE_310 = 310;
        public static final int CODE_362 = 362;
        public static final int CODE_666 = 666;
    }
}
