/*
 * Provides a single ToastHelper that takes its context from the application in the ToastConfig
 * once init has run. Before init it uses whatever ToastHelper.getContext gives.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.business.api.twohundredfortyninejqmaw.twohundredfortyninejqmaw.ToastConfig;

/**
 * Toasts as {@link ToastHelper}, over the application given in {@link #init(ToastConfig)}.
 */
public final class ToastHelper2 extends ToastHelper {

    private static final ToastHelper2 INSTANCE = new ToastHelper2();

    private volatile ToastConfig config;

    private ToastHelper2() {
    }

    public static ToastHelper2 getInstance() {
        return INSTANCE;
    }

    public void init(ToastConfig config) {
        this.config = config;
    }

    @Override
    Context getContext() {
        // The config is read once into a local, so a concurrent init cannot swap it between the
        // null check and the getApp call.
        ToastConfig c = config;
        return c != null ? c.getApp() : super.getContext();
    }
}
