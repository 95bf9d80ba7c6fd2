/*
 * Stateless singleton that forwards to AppContextProvider on each call; both getters return null
 * before the application instance exists.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/**
 * The application and its context.
 */
public final class AppEnv {

    private static final AppEnv INSTANCE = new AppEnv();

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return AppContextProvider.getInstance().getApp();
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }
}
