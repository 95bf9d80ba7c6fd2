/*
 * Gives business modules the shared DialogService and adapts a DialogCallback to its
 * ButtonClickListener. It also counts nested protect requests, shown to the user as the loading
 * dialog, guarded by the instance's lock.
 */
package com.didi.sdk.business.api;

/**
 * Where business modules get the app's dialog service.
 */
public final class DialogServiceManager {

    private DialogServiceManager() {
    }

    public static DialogService getDialogService() {
        return DialogService.getInstance();
    }

    private static final DialogServiceManager INSTANCE = new DialogServiceManager();

    /**
     * Number of activateProtectState calls not yet matched by restoreProtectState; never negative.
     */
    private int protectCount;

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the dialog over the given context (or the activity on top); a click on a button calls
     * the callback's onAction with the button's type as the action id ("1" confirm, "2" cancel) and
     * its url as the key, then onConfirm for type 1 or onCancel for type 2.
     */
    public <T> void showDialog(android.content.Context context, DialogServiceProvider.DialogInfo info,
                               final DialogServiceProvider.DialogCallback<T> callback) {
        // A null callback passes a null listener, so the buttons still close the dialog but nobody
        // is told. The response is always null, and a button type other than 1 or 2 reaches only
        // onAction.
        getDialogService().showDialog(context, info, callback == null ? null
                : new DialogServiceProvider.ButtonClickListener() {
            @Override
            public void onButtonClick(int buttonType, int schemeType, String url) {
                String actionId = String.valueOf(buttonType);
                callback.onAction(actionId, null, url);
                if (buttonType == 1) {
                    callback.onConfirm(actionId, null, url);
                } else if (buttonType == 2) {
                    callback.onCancel(actionId, null, url);
                }
            }
        });
    }

    /**
     * Covers the screen with the loading dialog while a request that leads to a dialog runs, so the
     * driver cannot start it twice; calls nest, the last restoreProtectState takes it away.
     */
    public synchronized void activateProtectState() {
        // Only the change from 0 to 1 shows the loading. Two calls give count 2 and one loading.
        // The restores then take it to 1 (still shown) and 0 (dismissed).
        if (protectCount++ == 0) {
            getDialogService().showLoading();
        }
    }

    public synchronized void restoreProtectState() {
        // A restore with the count already 0 is ignored, so unmatched calls cannot drive it below
        // zero.
        if (protectCount > 0 && --protectCount == 0) {
            getDialogService().dismissLoading();
        }
    }

    public synchronized boolean isProtectState() {
        return protectCount > 0;
    }
}
