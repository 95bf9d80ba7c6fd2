/*
 * Singleton that reads the app's platform identity and branding from the "app_environment"
 * preferences and from the installed package. Every getter resolves at call time, opening the
 * preferences afresh through prefs. When the application instance is missing, each getter returns
 * its default. The version and debug flag are delegated to AppInfo.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.peltelin.driver.BuildConfig;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * What the app is and whom it is built for. Name, package, icon, version and debuggability come from
 * the installed app; the platform ids (app, company, access key, product, business type, channel),
 * the fun-order mode and the colours are settings in the "app_environment" preferences.
 */
public final class AppEnvironment {

    private static final String PREFS = "app_environment";

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the application is not yet available; getString, getInt and isFunOrderMode each
     * treat that as "use the default".
     */
    private static SharedPreferences prefs() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null ? app.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    private static String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(key, defValue) : defValue;
    }

    private static int getInt(String key, int defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt(key, defValue) : defValue;
    }

    public String getAppId() {
        // Platform ids default to an empty string when unset.
        return getString("app_id", "");
    }

    public String getCompanyId() {
        return getString("company_id", "");
    }

    public String getAccessKeyId() {
        return getString("access_key_id", "");
    }

    public String getProductId() {
        return getString("product_id", "");
    }

    public int getBizType() {
        // getInt throws ClassCastException if biz_type was stored with another type.
        return getInt("biz_type", 0);
    }

    public String getAppMarketChannel() {
        return getString("channel", "");
    }

    public boolean isFunOrderMode() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("fun_order_mode", false);
    }

    /**
     * Theme colour as "#RRGGBB".
     */
    public String getThemeColor() {
        // Returned as a string for callers that parse it themselves, unlike the highlight and
        // cursor colours, which are stored as ARGB ints.
        return getString("theme_color", "#FF7F41");
    }

    public int getHighlightColor() {
        // The default is parsed on every call, even when a stored value is used instead.
        return getInt("highlight_color", Color.parseColor("#FF7F41"));
    }

    public int getTextCursorColor() {
        return getInt("text_cursor_color", Color.parseColor("#FF7F41"));
    }

    public String getAppName() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null ? String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager())) : "";
    }

    public String getPackageName() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // Falls back to the build-time application id when no application instance exists.
        return app != null ? app.getPackageName() : BuildConfig.APPLICATION_ID;
    }

    public int getLauncherIcon() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // 0 is not a valid resource id and means no icon.
        return app != null ? app.getApplicationInfo().icon : 0;
    }

    public String getAppVersion() {
        return AppInfo.getInstance().getVersionName();
    }

    public boolean isDebuggable() {
        return AppInfo.getInstance().isDebuggable();
    }
}
