/*
 * Tags each line with the Poi- prefix and logs at info level; the switch is checked on every call
 * and is not cached here.
 */
package com.sdk.poibase;

import android.util.Log;

/**
 * Log of the POI modules; prints only while the Apollo log switch (SwitchHelper.isLogEnabled) is on.
 */
public final class PoiLogger {

    private static final String PREFIX = "Poi-";

    private PoiLogger() {
    }

    public static void log(String tag, String message) {
        if (SwitchHelper.isLogEnabled()) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.i(PREFIX + tag, String.valueOf(message));
        }
    }

    /** message is a String.format pattern over args. */
    public static void log(String tag, String message, Object... args) {
        if (SwitchHelper.isLogEnabled()) {
            // With no args the message is printed as it is, so a % in it is not treated as a
            // format; for example, log(t, "%d ok", 5) prints "5 ok".
            Log.i(PREFIX + tag, args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
        }
    }
}
