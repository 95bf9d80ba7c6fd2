/*
 * A static helper that gets the location manager singleton for the context and returns its last
 * location as it is.
 */
package com.didi.map.sug.utils;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public final class LocationUtils {

    private LocationUtils() {
    }

    /** The last location the location SDK produced, or null when it has none yet. */
    public static DIDILocation getLastLocation(Context context) {
        return DIDILocationManager.getInstance(context).getLastLocation();
    }
}
