/*
 * Implementations need a public no-argument constructor so the service loader can create them.
 */
package com.didi.sdk.business.api.notify;

/**
 * Told when the push connection is started (isOffline: started in offline mode). Implementations
 * registered for the service loader under this interface are added by the push center's init.
 */
public interface OnStartPushListener {
    void onStartPush(boolean isOffline);
}
