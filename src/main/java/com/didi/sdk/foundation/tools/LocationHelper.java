/*
 * One process-wide helper. The city is a static volatile field shared without locking, and the
 * requested modes live in a synchronized set held by the singleton. requestMode both records the
 * mode and starts locating.
 */
package com.didi.sdk.foundation.tools;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.CityManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Locating as the car-status module drives it: the city the driver goes online in, starting the
 * location service, and the modes that want locating kept running (mode 4: the driver is online).
 * Cancelling a mode leaves the location service running.
 */
public final class LocationHelper {

    private static final String TAG = "LocationHelper";

    private static final LocationHelper INSTANCE = new LocationHelper();

    /**
     * Null until setCity is first called.
     */
    private static volatile String city;

    /**
     * A mode requested twice is stored once, so a single cancelMode clears it.
     */
    private final Set<Integer> modes = Collections.synchronizedSet(new HashSet<Integer>());

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** Remembers the city id the driver goes online in. */
    public static void setCity(String cityId) {
        AppLogger.getInstance().info(TAG, "setCity " + cityId);
        city = cityId;
    }

    public static String getCity() {
        return city;
    }

    /** Starts the location service (through CityManager; no-op while it runs). */
    public void start() {
        CityManager.getInstance().startLocate();
    }

    /** Asks for locating on behalf of the mode and makes sure the location service runs. */
    public void requestMode(int mode) {
        AppLogger.getInstance().info(TAG, "requestMode " + mode);
        modes.add(mode);
        // Called on every request, even for a mode that is already stored.
        start();
    }

    public void cancelMode(int mode) {
        AppLogger.getInstance().info(TAG, "cancelMode " + mode);
        modes.remove(mode);
    }

    public boolean isModeRequested(int mode) {
        return modes.contains(mode);
    }
}
