/*
 * Singleton facade that forwards to AppContextProvider on every call, so it holds no state of its
 * own and always reflects the provider's current values; getActivity returns null when no page is
 * tracked.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's context and the activity on top, as AppContextProvider follows them.
 */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    public FragmentActivity getActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }
}
