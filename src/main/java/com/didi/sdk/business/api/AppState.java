/*
 * Stateless singleton that forwards both getters to AppContextProvider at call time. The context
 * is null before the application exists, and the top activity is null when no FragmentActivity is
 * tracked.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's context and the activity on top, as AppContextProvider follows them.
 */
public final class AppState {

    private static final AppState INSTANCE = new AppState();

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    public FragmentActivity getTopActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }
}
