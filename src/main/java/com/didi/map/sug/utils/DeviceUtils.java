/*
 * Static device lookups. getImei asks TelephonyManager for the device id and turns a missing
 * service, a null id or a denied permission into "", while getMobileType returns Build.MODEL.
 */
package com.didi.map.sug.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device id of the phone, "" when there is none or the app may not read it. */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The phone model, e.g. "Pixel 7". */
    public static String getMobileType(Context context) {
        // The context is not used; the model comes from the build constants.
        return Build.MODEL;
    }
}
