/*
 * A singleton facing the message centre. Reads go to the service front, and only an OFFLINE state
 * that arrives while the driver is online changes anything.
 */
package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.AppLogger;

/**
 * The driver's online state as the message centre reads and sets it. An offline event ends
 * listening here without a request (the server already did); an online event only confirms what
 * the car-status module learns from the server.
 */
public final class OnlineStateService {

    private static final String TAG = "OnlineStateService";

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private OnlineStateService() {
    }

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return OnlineStateBusinessService.getInstance().isOnline();
    }

    public void setOnlineState(OnlineStateBusinessServiceProvider.State state) {
        // Logs the incoming state and the current one before any change.
        AppLogger.getInstance().info(TAG, "setOnlineState " + state + ", online now: " + isOnline());
        // ONLINE and UNKNOWN are only logged; OFFLINE while already offline does nothing, so
        // repeated offline events send no second end-off.
        if (state == OnlineStateBusinessServiceProvider.State.OFFLINE && isOnline()) {
            // create(99) means category 3, scene 99 and no toast, applied through notifyEndOff
            // without a request.
            OnlineStateBusinessService.getInstance().notifyEndOff(OnlineStateBusinessServiceProvider.EndOffParams
                    .create(OnlineStateBusinessServiceProvider.EndOffScene.SERVER_NEED_OFFLINE));
        }
    }
}
