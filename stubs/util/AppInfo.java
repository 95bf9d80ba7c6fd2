/*
 * Stand-in for the upgrade SDK's app info helper (util.AppInfo, maker internal): package version of the app.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppInfo {
    private static Context context;

    private AppInfo() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    private static PackageInfo info() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = context == null ? null : info();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = context == null ? null : info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    /** The ip as reported: empty when unknown. */
    public static String formatIp(String ip) {
        return ip == null ? "" : ip.trim();
    }
}
