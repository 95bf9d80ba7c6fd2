/*
 * A non-instantiable holder whose nested listener turns the push center's start callback into a
 * success flag.
 */
package com.didi.sdk.foundation.location;

/**
 * Holder of the push layer's listener types that this package implements.
 */
public final class PushService {

    private PushService() {
    }

    /**
     * Told when the push connection has been started; success says whether it started.
     * Implementations are registered for the service loader under this interface and, so that the
     * push center loads them, under OnStartPushListener.
     */
    public interface OnPushListener extends com.didi.sdk.business.api.notify.OnStartPushListener {
        void onPush(boolean success);

        @Override
        default void onStartPush(boolean isOffline) {
            onPush(true);
        }
    }
}
