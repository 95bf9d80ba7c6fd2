/*
 * Singleton front for the loading dialog: it remembers one activity weakly and passes show and
 * hide on to LoadingHelper, which does the work on the main thread.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

/**
 * The loading dialog over a chosen activity (set through {@link #setActivity}; the activity on top
 * when none is set), shown through {@link LoadingHelper}.
 */
public final class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    /**
     * Weak, so a remembered activity that is destroyed can still be collected; once it is,
     * showLoading falls back to the top activity.
     */
    private java.lang.ref.WeakReference<Activity> activityRef;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager instance() {
        return INSTANCE;
    }

    /**
     * instance() and getInstance() return the same object.
     */
    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        activityRef = activity != null ? new java.lang.ref.WeakReference<>(activity) : null;
    }

    public void showLoading() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            LoadingHelper.getInstance().showLoading(activity);
        } else {
            LoadingHelper.getInstance().showLoading();
        }
    }

    public void hideLoading() {
        // Hides whatever dialog LoadingHelper is showing, whichever activity it was shown over.
        LoadingHelper.getInstance().dismissLoading();
    }
}
