/*
 * Forwards add and remove calls straight to DiPushCenter's common push registry and keeps no
 * listeners itself. Its methods map one to one onto registerCommonPushListener and
 * unregisterCommonPushListener.
 */
package com.didi.sdk.business.api.notify;

import com.didi.sdk.foundation.push.didi.DiPushCenter;

/**
 * Adds and removes listeners of the common push messages ("dpush") at the push layer, which hands
 * each message of a listener's type to it.
 */
public final class PushNotifier {

    private static final PushNotifier INSTANCE = new PushNotifier();

    private PushNotifier() {
    }

    public static PushNotifier getInstance() {
        return INSTANCE;
    }

    public void addDpush(CommonDiPushListener listener) {
        DiPushCenter.INSTANCE.registerCommonPushListener(listener);
    }

    public void removeDpush(CommonDiPushListener listener) {
        DiPushCenter.INSTANCE.unregisterCommonPushListener(listener);
    }
}
