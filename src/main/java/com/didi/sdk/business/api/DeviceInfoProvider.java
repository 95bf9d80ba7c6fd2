/*
 * Reads the device's Android id from secure settings on each call, through the app context from
 * AppContextProvider. It returns an empty string instead of null whenever the context or the value
 * is missing.
 */
package com.didi.sdk.business.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Facts of the device: its fingerprint (ddfp), the Android id.
 */
public final class DeviceInfoProvider {

    public static final DeviceInfoProvider instance = new DeviceInfoProvider();

    private DeviceInfoProvider() {
    }

    public static DeviceInfoProvider getInstance() {
        return instance;
    }

    /** The device fingerprint, or "" without a context. */
    @SuppressLint("HardwareIds")
    public String getDdfp() {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        // Settings can return null when no id is set; the next line turns that into "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
