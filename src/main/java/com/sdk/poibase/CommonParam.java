/*
 * buildCommonParams turns the shared fields, plus device and app data, into a fresh HashMap of
 * request parameters, which callers can extend with their own keys.
 */
package com.sdk.poibase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields every POI request carries. buildCommonParams makes them into request parameters; unset
 * (null) fields are left out.
 */
public class CommonParam implements Serializable {
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinateType;
    public String lang;

    public Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        // An int has no unset state, so productid is always sent, 0 included.
        params.put("productid", productid);
        putIfSet(params, "acckey", accKey);
        putIfSet(params, "map_type", mapType);
        putIfSet(params, "coordinate_type", coordinateType);
        putIfSet(params, "lang", lang);
        params.put("platform", "android");
        // Platform and OS version come from the device rather than from the object, so every map
        // carries them.
        params.put("os_version", Build.VERSION.RELEASE);
        // Without a context, the app version is left out.
        if (context != null) {
            try {
                // versionName may be null, in which case putIfSet leaves app_version out as well.
                putIfSet(params, "app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed under this name: no version to send
            }
        }
        return params;
    }

    /**
     * Skips null values only; an empty string is still put.
     */
    private static void putIfSet(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
