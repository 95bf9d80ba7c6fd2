/*
 * Wraps the system NotificationManager and the analytics tracker. cancelAll and send look up the
 * application context each time and return quietly when it or the notification service is missing.
 * getType maps server notify types onto notification ids. uploadOffline logs and records one
 * tracked event with a 0 or 1 serving attribute.
 */
package com.didi.sdk.business.api.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.OmegaTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's notifications: cancelling all of them, and telling that the app went away while an
 * order was in service (uploadOffline).
 */
public final class NotifyManager {

    private static final String TAG = "NotifyManager";

    private static final NotifyManager INSTANCE = new NotifyManager();

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        Context context = AppContextProvider.getInstance().getAppContext();
        // With no application context yet, cancelAll does nothing instead of throwing.
        NotificationManager manager = context != null
                ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Reports that the app's process ends while an order is in service.
     *
     * @param serving whether an order was in service at that moment
     */
    public void uploadOffline(boolean serving) {
        AppLogger.getInstance().info(TAG, "uploadOffline serving=" + serving);
        Map<String, Object> attrs = new HashMap<>();
        // The flag is sent as 1 or 0 rather than a boolean, so true records serving=1.
        attrs.put("serving", serving ? 1 : 0);
        OmegaTracker.getInstance().trackEvent("tech_driver_process_exit_offline", attrs);
    }

    /** The notification id of a notify type of the server (each type replaces its own notification). */
    public int getType(int notifyType) {
        // Negative types are clamped to 0, so getType(-5) and getType(0) both give NOTIFY_ID_BASE,
        // and getType(2) gives NOTIFY_ID_BASE + 2.
        return NOTIFY_ID_BASE + Math.max(0, notifyType);
    }

    /** Shows the text as a notification under the given id (see {@link #getType}). */
    public void send(String text, int type) {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        android.app.Notification notification =
                com.didi.sdk.foundation.tools.NotificationHelper.INSTANCE.createNotification(text, true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            // Posting with an id already in use replaces that notification, so repeated sends with
            // one type show only the latest text.
            manager.notify(type, notification);
        }
    }

    private static final int NOTIFY_ID_BASE = 0x5e0000;
}
