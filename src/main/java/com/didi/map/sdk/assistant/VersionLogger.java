/*
 * Sends one fixed version and build type string to the assistant logger under the V_INFO tag.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.logger.AssistantLogger;

/**
 * 主要用于上报版本信息
 */

public class VersionLogger {

    private static final String v1 = "v1:0.0.511.1 build_app_type:driver";

    public static void logVersion() {
        AssistantLogger.getInstance().log("V_INFO", v1);
    }
}
