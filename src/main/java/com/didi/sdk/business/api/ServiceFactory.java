/*
 * Two slots set from outside and read by the init helpers. The getters ignore their Context
 * argument and return whatever was last set, which is null before any set; setting null clears a
 * slot.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Configs supplied from outside the app for the analytics and the upgrade check; a config given
 * here wins over the app's default (TrackInitHelper, UpgradeInitHelper). This build ships none, so
 * each answers null unless one was set.
 */
public final class ServiceFactory {

    private static final ServiceFactory INSTANCE = new ServiceFactory();

    /**
     * volatile so a config set on one thread is seen by readers on another.
     */
    private volatile OmegaConfig trackConfig;
    private volatile UpgradeConfig upgradeConfig;

    private ServiceFactory() {
    }

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public OmegaConfig getTrackConfig(Context context) {
        return trackConfig;
    }

    public void setTrackConfig(OmegaConfig config) {
        this.trackConfig = config;
    }

    public UpgradeConfig getUpgradeConfig(Context context) {
        return upgradeConfig;
    }

    public void setUpgradeConfig(UpgradeConfig config) {
        this.upgradeConfig = config;
    }
}
