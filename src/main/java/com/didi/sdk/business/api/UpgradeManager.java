/*
 * Stores the config and, in setConfig, forwards its host and channel to the UpgradeSDK singleton
 * before initialising it with the context, so the SDK has both values when init runs.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.upgrade.sdk.UpgradeSDK;

/**
 * The app's upgrade check: setConfig hands the host and channel to the upgrade SDK and starts it,
 * which asks the upgrade server for a new version after its start delay.
 */
public final class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private volatile UpgradeConfig config;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public UpgradeConfig getConfig() {
        return config;
    }

    public void setConfig(UpgradeConfig config) {
        this.config = config;
        // A null config clears the stored one but leaves the SDK as it was.
        if (config == null) {
            return;
        }
        UpgradeSDK sdk = UpgradeSDK.getInstance();
        // An empty host is skipped, but an empty channel is still passed on; only null skips the
        // channel.
        if (!TextUtils.isEmpty(config.getHost())) {
            sdk.setHost(config.getHost());
        }
        if (config.getChannel() != null) {
            sdk.setChannel(config.getChannel());
        }
        Context context = config.getContext();
        if (context != null) {
            sdk.init(context);
        }
    }
}
