/*
 * Carries one Callback that is asked for a NotificationConfigProvider, whose three getters give
 * the titles for the connecting, connected and disconnected states. The callback is fixed at
 * construction and may be null.
 */
package com.didi.sdk.business.api.notify;

/**
 * The app's push configuration: its callback gives the texts of the connection notification.
 */
public class PushConfig {

    private final Callback callback;

    public PushConfig(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        NotificationConfigProvider getNotificationConfigProvider();
    }

    /**
     * Texts of the connection notification; null or empty ones fall back to the bundled strings.
     */
    public interface NotificationConfigProvider {
        String getPushConnectingTitle();

        String getPushConnectedTitle();

        String getPushDisconnectedTitle();
    }
}
