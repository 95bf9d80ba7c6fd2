/*
 * Keeps one shared loading dialog for the app and replaces it on every show call. Each show or
 * showEmptyText call first dismisses the current dialog and any pending timer, then builds a fresh
 * UpgradeDialog from the given context. When shortTimeout is true, it posts a delayed dismiss on a
 * Handler. That Handler is bound to the looper of the thread that first creates the singleton, so
 * the timed dismiss runs on that thread.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.other.upgrade.UpgradeDialog;

/**
 * Shows and dismisses a shared loading dialog.
 */
public final class LoadingManager {

    /**
     * default timeout duration
     */
    private static final int DEFAULT_TIMEOUT = 25;

    private static final int SHORT_TIMEOUT = 20;

    /**
     * instance LoadingManager
     */
    private static LoadingManager instance;

    /**
     * instance dialog
     */
    private UpgradeDialog upgradeDialog;

    /**
     * Bound to Looper.myLooper() at construction, so the instance must first be created on a
     * thread that has a looper, normally the main thread.
     */
    protected final Handler handler = new Handler(Looper.myLooper());

    /**
     * dismiss runnable
     */
    private Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            // dismiss() also removes this runnable, which is harmless because it is already
            // running.
            dismiss();
        }
    };

    private LoadingManager() {
        super();
    }

    public static synchronized LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    /**
     * A resId of 0 or less means no message, so the plain dialog is shown. These default overloads
     * pass shortTimeout false, so DEFAULT_TIMEOUT is ignored and the dialog stays until dismiss is
     * called.
     */
    public void show(Context context, boolean isCanCancel, int resId) {
        String message = null;
        if (resId > 0) {
            message = context.getResources().getString(resId);
        }
        show(context, isCanCancel, message, false, DEFAULT_TIMEOUT);
    }

    public void show(Context context, boolean isCanCancel, String message) {
        show(context, isCanCancel, message, false, DEFAULT_TIMEOUT);
    }

    public void show(Context context, boolean isCanCancel, int resId, boolean shortTimeout, int timeout) {
        String message = null;
        if (resId > 0) {
            message = context.getResources().getString(resId);
        }
        show(context, isCanCancel, message, shortTimeout, timeout);
    }

    public void show(Context context, boolean isCanCancel, String message, boolean shortTimeout, int timeout) {
        // Calling dismiss first clears the previous dialog and its timer, so an old timeout cannot
        // close this new dialog. Because dismiss sets upgradeDialog to null, the null check below
        // always builds a new dialog with the current context.
        dismiss();
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog(context);
        }
        if (!StringUtils.isEmpty((CharSequence) message)) {
            upgradeDialog.showWithMessage(isCanCancel, message);
        } else {
            upgradeDialog.show(isCanCancel);
        }
        // dismiss automatically after timeout seconds
        if (shortTimeout) {
            // timeout is in seconds and is converted to milliseconds; for example, timeout 20
            // posts the dismiss 20000 ms later. Nothing is scheduled when shortTimeout is false,
            // whatever timeout holds.
            handler.postDelayed(dismissRunnable, timeout * 1000);
        }
    }

    public void showEmptyText(Context context, boolean isCanCancel, int resId, boolean shortTimeout, int timeout) {
        String message = null;
        if (resId > 0) {
            message = context.getResources().getString(resId);
        }
        showEmptyText(context, isCanCancel, message, shortTimeout, timeout);
    }

    /**
     * Text-only variant of show. A null or empty message is passed to showTextOnly as "", so this
     * path never falls back to the plain dialog.
     */
    public void showEmptyText(Context context, boolean isCanCancel, String message, boolean shortTimeout, int timeout) {
        dismiss();
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog(context);
        }
        if (!StringUtils.isEmpty((CharSequence) message)) {
            upgradeDialog.showTextOnly(isCanCancel, message);
        } else {
            upgradeDialog.showTextOnly(isCanCancel,"");
        }
        // dismiss automatically after timeout seconds
        if (shortTimeout) {
            handler.postDelayed(dismissRunnable, timeout * 1000);
        }
    }


    /**
     * Does nothing to the UI when no dialog exists, but it always cancels any pending timed
     * dismiss.
     */
    public void dismiss() {
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;

        }
        handler.removeCallbacks(dismissRunnable);
    }
}
