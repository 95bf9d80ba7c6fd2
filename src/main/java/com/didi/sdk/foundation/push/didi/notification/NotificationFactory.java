/*
 * Declares a service interface for building summary, alert and low-priority notifications, with
 * channel levels 1 for high, 0 for default and -1 for low.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.didichuxing.foundation.annotation.marker.ServiceInterface
public interface NotificationFactory {

    int CHANNEL_HIGH = 1;

    int CHANNEL_DEFAULT = 0;

    int CHANNEL_LOW = -1;

    /**
     * Source retention means this annotation is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationSource {
    }

    Notification buildSummary();

    Notification buildAlert();

    Notification buildLowPriority();
}
