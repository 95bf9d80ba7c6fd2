/*
 * Singleton that reads version and debug facts from the running application at call time, and
 * answers empty or false when the application or its package info is unavailable.
 */
package com.didi.sdk.business.api;

import android.content.pm.PackageManager;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Version and build facts of the installed app.
 */
public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The package's version name, or "" when it can't be read.
     */
    public String getVersionName() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        if (app == null) {
            return "";
        }
        try {
            // Flag 0 requests no extra package info; a null versionName is also mapped to an empty
            // string.
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isDebuggable() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null && app.isDebuggable();
    }
}
