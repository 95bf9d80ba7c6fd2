/*
 * Keeps one local boolean switch in app-private shared preferences, read and written through a
 * single shared instance. When the application object does not exist yet, the switch reads as
 * false and writes are dropped.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Local switches of the app, kept in the "app_switch" preferences. skip_kill: the process is not
 * ended when its last page closes (Android14ExitAppUtil); off unless set.
 */
public final class AppSwitch {

    private static final String PREFS = "app_switch";
    private static final String KEY_SKIP_KILL = "skip_kill";

    private static final AppSwitch INSTANCE = new AppSwitch();

    private AppSwitch() {
    }

    public static AppSwitch getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null ? app.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    public boolean shouldSkipKill() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_SKIP_KILL, false);
    }

    public void setSkipKill(boolean skip) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call already sees the new value.
            prefs.edit().putBoolean(KEY_SKIP_KILL, skip).apply();
        }
    }
}
