/*
 * Forwards the top-activity query to AppContextProvider on every call and holds no state of its
 * own, so it always reports what that provider tracks at that moment.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity on top, as followed by {@link AppContextProvider}.
 */
public final class TopActivityProvider {

    private static final TopActivityProvider INSTANCE = new TopActivityProvider();

    private TopActivityProvider() {
    }

    public static TopActivityProvider getInstance() {
        return INSTANCE;
    }

    /** The activity on top, or null. */
    public FragmentActivity getTopActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }
}
