/*
 * Keeps at most one ProgressDialog. Every show and dismiss is posted to the main looper, so the
 * dialog field is touched only there and calls run in the order they were posted. A new show first
 * dismisses the old dialog, and a show whose activity is null or finishing by the time it runs is
 * dropped.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * One loading dialog at a time, over the given activity or the activity on top; shown and dismissed
 * on the main thread.
 */
public class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    /**
     * Bound to the main looper, so calls from any thread reach the UI thread; even from the main
     * thread the work is deferred to a later message.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProgressDialog dialog;

    /**
     * Package-private rather than private, so LoadingManager can extend it.
     */
    LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        // The top activity is read now, on the calling thread, not when the posted task runs.
        showLoading(AppContextProvider.getInstance().getTopActivity());
    }

    public void showLoading(final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is queued, so an activity that started
                // finishing in between gets no dialog.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Closes the previous dialog first, so the field never loses track of a dialog
                // that is still showing.
                dismissNow();
                ProgressDialog loading = new ProgressDialog(activity);
                // The back key does not close it; dismissLoading or a later show does.
                loading.setCancelable(false);
                loading.show();
                dialog = loading;
            }
        });
    }

    /**
     * As {@link #showLoading(Activity)}, with a message under the spinner (none when empty) and
     * whether the back key may cancel the dialog.
     */
    public void showLoading(final Activity activity, final CharSequence message, final boolean cancelable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                dismissNow();
                ProgressDialog loading = new ProgressDialog(activity);
                if (message != null && message.length() > 0) {
                    loading.setMessage(message);
                }
                loading.setCancelable(cancelable);
                loading.show();
                dialog = loading;
            }
        });
    }

    public void dismissLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissNow();
            }
        });
    }

    private void dismissNow() {
        ProgressDialog shown = dialog;
        // Cleared before dismissing, so a dismiss that throws still leaves no dialog recorded.
        dialog = null;
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
    }
}
