/*
 * Singleton, reachable as instance() or getInstance(), that answers whether a given page is what
 * the user sees now, by combining the process lifecycle with the top page tracked by
 * AppContextProvider.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Whether the app, or one of its pages, is in front of the user.
 */
public final class AppStateChecker {

    private static final AppStateChecker INSTANCE = new AppStateChecker();

    private AppStateChecker() {
    }

    public static AppStateChecker instance() {
        return INSTANCE;
    }

    public static AppStateChecker getInstance() {
        return INSTANCE;
    }

    /**
     * The app is started (some page visible) and the given page is the top one and not finishing;
     * false for a null page.
     */
    public boolean isActivityForeground(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Both STARTED and RESUMED count; the process owner reaches STARTED once any activity has
        // started.
        boolean appStarted = ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
        return appStarted && AppContextProvider.getInstance().getTopActivity() == activity;
    }
}
