/*
 * Groups the two services the hybrid container receives: mode settings read as JSON text, and the
 * online state, which startOff and endOff change.
 */
package com.didi.sdk.business.api;

/**
 * The business services the app hands to its web pages (the hybrid container): the mode settings
 * and the online state of the driver.
 */
public interface WebServiceInitConfig {

    ModeSettingService getModeSettingService();

    OnlineService getOnlineService();

    /** The driver's order-taking mode settings as a web page reads them. */
    interface ModeSettingService {
        /** The settings as JSON text, "{}" when none are known. */
        String getModeSettings();
    }

    /** The driver's online state as a web page reads and changes it. */
    interface OnlineService {
        boolean isOnline();

        void startOff();

        void endOff();
    }
}
