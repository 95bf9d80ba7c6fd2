/*
 * Gives the application context of the running HHDriverApplication through one shared instance. It
 * returns null when the application object does not exist yet, so callers must check before use.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * The application context the business modules run in.
 */
public final class BusinessContext {

    private static final BusinessContext INSTANCE = new BusinessContext();

    private BusinessContext() {
    }

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null ? app.getApplicationContext() : null;
    }
}
