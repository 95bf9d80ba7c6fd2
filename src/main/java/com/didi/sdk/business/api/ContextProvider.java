/*
 * Gives the application context of the running HHDriverApplication, or null before it exists, and
 * passes top-page requests on to AppContextProvider.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * The application context.
 */
public final class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null ? app.getApplicationContext() : null;
    }

    /** The page on top, null when none is open. */
    public FragmentActivity getTopActivity() {
        // The call is delegated instead of tracking pages here, so the answer is whatever
        // AppContextProvider records.
        return AppContextProvider.getInstance().getTopActivity();
    }
}
