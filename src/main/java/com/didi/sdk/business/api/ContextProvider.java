package com.didi.sdk.business.api;

import android.content.Context;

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
}
