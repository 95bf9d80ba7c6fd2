/*
 * Singleton that answers which activity class is the app's launcher page and which activity is on
 * top; the top activity comes from AppContextProvider, and both launcher questions answer
 * MainActivity.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.MainActivity;

/**
 * The launcher page of the app and the activity on top.
 */
public final class LauncherPageServiceProvider {

    private static final LauncherPageServiceProvider INSTANCE = new LauncherPageServiceProvider();

    private LauncherPageServiceProvider() {
    }

    public static LauncherPageServiceProvider getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }

    /**
     * Both this and getInnerLauncherPageClz return MainActivity, so code that compares an activity
     * against either one sees the same class.
     */
    public Class<? extends Activity> getLauncherPageClz() {
        return MainActivity.class;
    }

    public Class<? extends Activity> getInnerLauncherPageClz() {
        return MainActivity.class;
    }
}
