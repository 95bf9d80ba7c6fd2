/*
 * Sends FLP log lines through the location SDK's LogHelper.
 */
package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * Log of the FLP side; lines go to the location SDK log.
 */
public class FlpLogger {
    public static void log(String msg) {
        LogHelper.log(msg);
    }
}
