/*
 * Reads one application meta-data value from the manifest through PackageManager. A missing
 * context, key, bundle or entry all come back as null.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads &lt;meta-data&gt; entries of the application from the manifest.
 */
public final class MetaDataUtil {

    private MetaDataUtil() {
    }

    /** The value of the application meta-data under key, null when absent. */
    public static Object getMetaData(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            // Without the GET_META_DATA flag, the returned metaData bundle is null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.get(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package lookup failing is reported as null, like an absent key.
            return null;
        }
    }
}
