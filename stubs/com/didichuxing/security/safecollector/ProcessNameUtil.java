/*
 * Stands in for the maker's security collector SDK helper
 * (com.didichuxing.security.safecollector.ProcessNameUtil), which is not available here.
 * Answers the device's brand, model and OS version, the app's version and the process name from
 * the Android framework.
 */
package com.didichuxing.security.safecollector;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public final class ProcessNameUtil {

    private ProcessNameUtil() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static String getProcessName(Context context) {
        return getProcessName();
    }

    /**
     * The main process bears the package's name.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName());
    }

    /**
     * The version name of the running app, or "" when it can't be read.
     */
    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * The version code of the running app, or "" when it can't be read.
     */
    public static String getBuildVersion() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.getLongVersionCode()) : "";
    }

    private static PackageInfo packageInfo() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
