/*
 * Starts the page that an order message intent names. It uses the top activity when there is one,
 * so the page opens over it, and otherwise the application context in a new task. Failures are
 * logged and reported as false.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Shows an order to the driver: the page its message (an intent) names is started over the top
 * page, or from the application with a new task when no page is open.
 */
public final class OrderDispatcher {

    private static final String TAG = "OrderDispatcher";

    private static final OrderDispatcher INSTANCE = new OrderDispatcher();

    private OrderDispatcher() {
    }

    public static OrderDispatcher getInstance() {
        return INSTANCE;
    }

    /** False when there is no message or no context to start it from. */
    public boolean dispatch(@Nullable Intent message) {
        if (message == null) {
            AppLogger.getInstance().info(TAG, "nothing to dispatch");
            return false;
        }
        Activity top = AppContextProvider.getInstance().getTopActivity();
        Context context = top != null ? top : AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        // Works on a copy, so the added flag never changes the caller's intent.
        Intent intent = new Intent(message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing target page is caught; other exceptions from startActivity reach the
            // caller.
            AppLogger.getInstance().error(TAG, "no page for " + intent, e);
            return false;
        }
    }
}
