/*
 * Forwards registration and removal straight to DiPushCenter and keeps no listeners itself. The
 * wildcard type lets listeners of any payload type share these two methods.
 */
package com.didi.sdk.business.api.notify;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.foundation.push.didi.DiPushCenter;

/**
 * Adds and removes DMC push listeners at the push layer, which hands each DMC message of a
 * listener's types to it.
 */
public final class DmcDiPushHolder {

    private static final DmcDiPushHolder INSTANCE = new DmcDiPushHolder();

    private DmcDiPushHolder() {
    }

    public static DmcDiPushHolder getInstance() {
        return INSTANCE;
    }

    public void addCallback(DmcDiPushListener<?> listener) {
        DiPushCenter.INSTANCE.registerDmcPushListener(listener);
    }

    public void removeCallback(DmcDiPushListener<?> listener) {
        DiPushCenter.INSTANCE.unregisterDmcPushListener(listener);
    }
}
