/*
 * Caches the most recent location with the monotonic time it was stored. Callers can then ask
 * whether it is still fresh enough to reuse and whether it came from GPS.
 */
package com.didi.sdk.foundation.location;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.LocationApi;

final class KfLocationInMemory {

    public KfLocationInMemory() {
    }

    @Override
    public String toString() {
        return "KfLocationInMemory{latestLocation=" + latestLocation + ", updateTime=" + updateTime + "}";
    }

    public void clear() {
        LocationServiceProviderImpl.logInfo("CachedLocation reset");
        latestLocation = null;
        valid = false;
    }

    public final long getValidityDuration() {
        if (!CityManager.getInstance().isFastMode()) {
            // A fix saved at elapsed time 100000 and checked at 130000 is 30000 ms old. It is
            // valid in normal mode but has expired in fast mode.
            return 35 * 1000L;
        } else {
            return 2 * 1000L;
        }
    }

    public LocationApi.Location getLatestLocation() {
        return latestLocation;
    }

    public boolean isLocationValid() {
        return latestLocation != null && (SystemClock.elapsedRealtime() - updateTime) <= getValidityDuration();
    }

    public boolean isValid() {
        return valid;
    }

    public LocationApi.Location latestLocation;
    public long updateTime;
    public volatile boolean valid = false;

    public void save(@NonNull LocationApi.Location location) {
        updateTime = SystemClock.elapsedRealtime();
        // Logs only when the fix time changes, but updateTime is refreshed on every save, so
        // saving the same fix again extends its freshness.
        if (latestLocation == null || location.getTime() != latestLocation.getTime()) {
            LocationServiceProviderImpl.logInfo("onLocationChanged: " + location.getProvider() + ", " + location.getTime() + "(" + location.getLongitude() + "," + location.getLatitude() + "), updateTime = " + updateTime);
        }
        this.latestLocation = location;
        valid = location.isGps();
    }
}
