/*
 * Looks up the Resources on every call through resources(), so a change of configuration, such as
 * the user's font size, shows in the next answer. Each getter widens the platform's float to a
 * double.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.res.Resources;

/**
 * The device's display facts as the SDKs ask them: font scale and display density, read from the
 * application's resources at the time of the call (the system's when there is no application).
 */
public final class DeviceInfoService {

    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    private DeviceInfoService() {
    }

    public static DeviceInfoService getInstance() {
        return INSTANCE;
    }

    private static Resources resources() {
        Context context = AppContextProvider.getInstance().getAppContext();
        // With no app context the system Resources are used; they carry the system's configuration
        // and metrics, not the app's.
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public double getFontScale() {
        return resources().getConfiguration().fontScale;
    }

    public double getDisplayDensity() {
        return resources().getDisplayMetrics().density;
    }
}
