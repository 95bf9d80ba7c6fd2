/*
 * Service interface that supplies the notification for each push connection state; the three
 * default getters route unknown, connected and disconnected to the create methods, with the
 * unknown state using the connecting notification, so implementers only need the create methods.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import spi.ServiceDeclaration;

@ServiceDeclaration
public interface PushNotificationProvider {

    int STATE_UNKNOWN = -1;
    int STATE_DISCONNECTED = 0;
    int STATE_CONNECTED = 1;

    /**
     * Used for the unknown state, so it shows the same notification as a connection in progress
     * unless overridden.
     */
    @Nullable
    default Notification getUnknownNotification() {
        return createForPushConnecting();
    }

    @Nullable
    default Notification getConnectedNotification() {
        return createForPushConnected();
    }

    @Nullable
    default Notification getDisconnectedNotification() {
        return createForPushDisconnected();
    }

    /**
     * Notification while the connection is being made; may return null.
     */
    @Nullable
    Notification createForPushConnecting();

    @Nullable
    Notification createForPushConnected();

    @Nullable
    Notification createForPushDisconnected();

    /**
     * Has source retention, so it is dropped at compile time and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PushConnState {
    }
}
