/*
 * Gives the address pages one entry point for pixel sizes and logging by delegating to
 * DisplayUtil.dp2px and PoiLogger.log; it adds no logic and keeps no state.
 */
package com.sdk.address.util;

import android.content.Context;

import com.sdk.poibase.PoiLogger;

/**
 * Small helpers of the address pages.
 */
public final class AddressUtil {

    private AddressUtil() {
    }

    /** dp to whole pixels of the context's display, rounded. */
    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    /** Writes to the POI log (shown while the log switch is on). */
    public static void log(String tag, String message) {
        PoiLogger.log(tag, message);
    }
}
