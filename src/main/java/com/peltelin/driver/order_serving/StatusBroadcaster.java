/*
 * Turns online-state callbacks into a local broadcast. init keeps the application and registers
 * one listener; each start or end of listening then calls broadcast with the new online flag. The
 * serving flag is read from ServingService at the moment of the broadcast and is never stored.
 * Failed starts and ends send nothing. Until init has run with a non-null application, no
 * broadcast is sent.
 */
package com.peltelin.driver.order_serving;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

/**
 * Announces the driver's status inside the app: each time listening for orders starts or ends, the
 * local broadcast {@link #ACTION_DRIVER_STATUS_CHANGED} carries whether the driver is online
 * ({@link #EXTRA_ONLINE}) and whether an order is in service ({@link #EXTRA_SERVING}).
 */
public final class StatusBroadcaster {

    public static final String ACTION_DRIVER_STATUS_CHANGED = "com.peltelin.driver.action.DRIVER_STATUS_CHANGED";
    public static final String EXTRA_ONLINE = "online";
    public static final String EXTRA_SERVING = "serving";

    /**
     * Set once by init; it also guards against registering a second listener.
     */
    private static Application application;

    private StatusBroadcaster() {
    }

    /**
     * Synchronized, so two concurrent calls register only one listener; later calls and a null app
     * are ignored.
     */
    public static synchronized void init(Application app) {
        if (application != null || app == null) {
            return;
        }
        application = app;
        OnlineStateBusinessService.getInstance().registerListener(new OnlineStateBusinessServiceProvider.OnlineStateListener2() {
            @Override
            public void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
                broadcast(true);
            }

            @Override
            public void onStartOffFailed(boolean triggeredBySetOnline) {
            }

            @Override
            public void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
                broadcast(false);
            }

            @Override
            public void onEndOffFailed(boolean triggeredBySetOnline) {
            }
        });
    }

    private static void broadcast(boolean online) {
        // Read into a local so the null check and the use see the same value.
        Application app = application;
        if (app == null) {
            return;
        }
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ACTION_DRIVER_STATUS_CHANGED)
                .putExtra(EXTRA_ONLINE, online)
                .putExtra(EXTRA_SERVING, ServingService.getInstance().isOrderServing()));
    }
}
