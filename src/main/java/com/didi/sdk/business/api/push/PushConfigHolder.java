/*
 * Stores the PushConfig in a volatile field, so a config set on one thread is seen by
 * getPushConfig on any other. Before setPushConfig is called, it returns null.
 */
package com.didi.sdk.business.api.push;

import com.didi.sdk.business.api.notify.PushConfig;

/**
 * Holds the push configuration the app sets.
 */
public final class PushConfigHolder {

    private static final PushConfigHolder INSTANCE = new PushConfigHolder();

    private volatile PushConfig pushConfig;

    private PushConfigHolder() {
    }

    public static PushConfigHolder getInstance() {
        return INSTANCE;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
