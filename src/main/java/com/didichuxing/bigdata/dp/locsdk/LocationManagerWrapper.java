/*
 * Process-wide singleton that answers whether a location provider is enabled. Each answer is
 * cached per provider in AnrCacheValueManager, and calls made while that entry is fresh skip the
 * system service.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.ref.WeakReference;

public class LocationManagerWrapper {
    public WeakReference<LocationManager> locationManagerRef;
    public static class Holder {
        public static final LocationManagerWrapper instance = new LocationManagerWrapper();

        private Holder() {
        }

        public static LocationManagerWrapper getInstance() {
            return instance;
        }
    }

    public static LocationManagerWrapper getInstance() {
        return Holder.getInstance();
    }

    private LocationManagerWrapper() {
    }

    /**
     * Synchronized so two threads that miss the cache at once do not both query and replace the
     * reference.
     */
    public synchronized boolean isProviderEnabled(@NonNull Context context, @NonNull String provider) {
        // The key includes the provider name, so "gps" and "network" are cached separately.
        String key = "LocationManagerWrapper_isProviderEnabled_" + provider;
        if (AnrCacheValueManager.getInstance().isFresh(key)) {
            Boolean ret = AnrCacheValueManager.getInstance().getIfFresh(
                    key, false);
            return ret;
        }

        // The LocationManager is held weakly and fetched again once it is collected or cleared.
        LocationManager lm = locationManagerRef != null ? locationManagerRef.get() : null;
        if(lm == null){
            lm = (LocationManager)SystemServiceUtil.getSystemService(context, Context.LOCATION_SERVICE);
            locationManagerRef = new WeakReference<>(lm);
        }

        boolean isEnabled = false;
        if (lm != null) {
            try {
                isEnabled = lm.isProviderEnabled(provider);
            } catch (Exception e) {
                LogHelper.logException(e);
                e.printStackTrace();
                isEnabled = false;
                // After a failure the reference is dropped so the next cache miss fetches a new
                // LocationManager; the false result is still cached below.
                if (locationManagerRef != null) {
                    locationManagerRef.clear();
                    locationManagerRef = null;
                }
            }
        }

        AnrCacheValueManager.getInstance().put(key, isEnabled);
        return isEnabled;
    }
}
