/*
 * Stand-in for the maker's device utility com.didi.sdk.util.SystemUtil, not available here:
 * keeps the application context given to init and answers from Android's own data.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.provider.Settings;

public class SystemUtil {
    private static volatile Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * The device id; apps can no longer read the IMEI, so this is the ANDROID_ID as the
     * maker's SDK falls back to, "" before init.
     */
    public static String getIMEI() {
        Context ctx = appContext;
        if (ctx == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /** Screen width in pixels, 0 before init. */
    public static int getScreenWidth() {
        Context ctx = appContext;
        if (ctx == null) {
            return 0;
        }
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }
}
