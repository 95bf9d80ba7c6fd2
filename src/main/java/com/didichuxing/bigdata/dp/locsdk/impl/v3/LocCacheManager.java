/*
 * Persists the most recently dispatched fix in private SharedPreferences so it survives a process
 * restart. init loads the stored fields into memory once per application context. saveLocation,
 * which LocCenter calls for every delivered fix, updates memory and writes all fields in one
 * asynchronous apply. Doubles go in as their raw long bits because SharedPreferences has no double
 * type.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Keeps the last delivered fix across process starts (SharedPreferences "didi_loc_cache"): init
 * reads it back, saveLocation writes it.
 */
public class LocCacheManager {
    public static final String PREFS = "didi_loc_cache";

    public static class InstanceHolder {
        public static final LocCacheManager instance = new LocCacheManager();

        private InstanceHolder() {
        }
    }

    public static LocCacheManager getInstance() {
        return InstanceHolder.instance;
    }

    public Context context;
    public SharedPreferences prefs;
    public double cachedLongitude;
    public double cachedLatitude;
    public float cachedAccuracy;
    public long cachedTime;
    public String cachedProvider;

    private LocCacheManager() {
    }

    public synchronized void init(Context context) {
        // A repeated init with the same application context keeps the in-memory values; a
        // different context reloads from its own preferences.
        if (context == null || this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        cachedLongitude = Double.longBitsToDouble(prefs.getLong("lon", 0));
        cachedLatitude = Double.longBitsToDouble(prefs.getLong("lat", 0));
        cachedAccuracy = prefs.getFloat("acc", 0);
        cachedTime = prefs.getLong("time", 0);
        // Missing keys read back as zero and a null provider, which hasCachedLocation treats as no
        // fix.
        cachedProvider = prefs.getString("provider", null);
    }

    public synchronized void saveLocation(DIDILocation location) {
        // Before init there is nowhere to write, so the fix isn't kept in memory either.
        if (prefs == null || location == null) {
            return;
        }
        cachedLongitude = location.getLongitude();
        cachedLatitude = location.getLatitude();
        cachedAccuracy = location.getAccuracy();
        cachedTime = location.getTime();
        cachedProvider = location.getProvider();
        prefs.edit()
                .putLong("lon", Double.doubleToLongBits(cachedLongitude))
                .putLong("lat", Double.doubleToLongBits(cachedLatitude))
                .putFloat("acc", cachedAccuracy)
                .putLong("time", cachedTime)
                .putString("provider", cachedProvider)
                .apply();
    }

    public boolean hasCachedLocation() {
        // The fix time is the marker, so a fix with time 0 or below counts as absent.
        return cachedTime > 0;
    }
}
