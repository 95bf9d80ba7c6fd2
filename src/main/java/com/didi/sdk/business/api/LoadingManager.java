/*
 * LoadingHelper with an optional timeout. show posts the dialog, then schedules a task on the main
 * looper that dismisses it and runs a callback. dismissLoading and every new show cancel the
 * pending task first, so at most one timeout is waiting at any time.
 */
package com.didi.sdk.business.api;

/**
 * The loading dialog of the business modules, as {@link LoadingHelper}.
 */
public final class LoadingManager extends LoadingHelper {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    private final android.os.Handler timeoutHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    private Runnable timeoutTask;

    /**
     * Shows the loading dialog over the activity and closes it by itself after timeoutSeconds
     * (none when 0 or less), then runs onTimeout (may be null). {@link #dismissLoading()} before
     * then cancels the timeout.
     */
    public void show(android.app.Activity activity, CharSequence message, boolean cancelable,
                     long timeoutSeconds, final Runnable onTimeout) {
        // Cancels an earlier show's timeout so that it cannot close this new dialog early.
        cancelTimeout();
        showLoading(activity, message, cancelable);
        if (timeoutSeconds > 0) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    timeoutTask = null;
                    // Goes straight to LoadingHelper's dismiss; the override would only add
                    // cancelTimeout, and timeoutTask was already cleared on the line before.
                    LoadingManager.super.dismissLoading();
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            };
            timeoutTask = task;
            // Seconds to milliseconds: a timeoutSeconds of 30 waits 30000 ms, counted from this
            // call rather than from when the dialog appears.
            timeoutHandler.postDelayed(task, timeoutSeconds * 1000L);
        }
    }

    @Override
    public void dismissLoading() {
        cancelTimeout();
        super.dismissLoading();
    }

    private void cancelTimeout() {
        Runnable task = timeoutTask;
        timeoutTask = null;
        if (task != null) {
            timeoutHandler.removeCallbacks(task);
        }
    }
}
