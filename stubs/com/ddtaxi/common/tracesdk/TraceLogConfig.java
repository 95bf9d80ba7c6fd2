/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. Log directory of the trace SDK, kept per process.
 */
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public class TraceLogConfig {
    public static volatile String logDir;

    public static void setLogDir(Context context, String dir) {
        logDir = dir;
    }

    public static String getLogDir() {
        return logDir;
    }
}
