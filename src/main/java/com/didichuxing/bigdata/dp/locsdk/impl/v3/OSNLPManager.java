/*
 * Lazily created singleton around the system's network location provider. init binds the
 * LocationManager, and start registers the listener for updates every UPDATE_INTERVAL_MS on the
 * main looper. Each update is stored with its wall-clock and elapsedRealtime stamps, and
 * getLocation serves it only while it is fresh. setEnabled gates start, and disabling also stops
 * updates.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

/**
 * The system's network location (Android NETWORK_PROVIDER), used as a backup when the in-house
 * network location has no answer. Runs only when OS location use is enabled.
 */
public class OSNLPManager {

    public static final long UPDATE_INTERVAL_MS = 10 * 1000;
    // A system network fix older than this is not used as a backup
    public static final long VALID_DURATION_MS = 2 * 60 * 1000;

    public static class InstanceHolder {
        public static final OSNLPManager instance = new OSNLPManager();

        private InstanceHolder() {
        }
    }

    public static OSNLPManager getInstance() {
        return InstanceHolder.instance;
    }

    public Context context;
    public LocationManager locationManager;
    /**
     * enabled is only a gate: turning it on does not start updates, and start must still be
     * called.
     */
    public volatile boolean enabled = false;
    public volatile boolean locating = false;
    public volatile OSLocationWrapper lastLocation;
    public volatile long lastLocationElapsed;

    public final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            // Both stamps are written on the main looper. getLocation judges age by the elapsed
            // one, which does not jump when the wall clock is changed.
            lastLocation = new OSLocationWrapper(location, System.currentTimeMillis());
            lastLocationElapsed = SystemClock.elapsedRealtime();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private OSNLPManager() {
    }

    /**
     * Binds to the application's LocationManager; a new application context replaces the old one
     * while not locating.
     */
    public synchronized void init(Context context) {
        // Rebinding is skipped while updates run, so stopLocating later calls removeUpdates on the
        // same LocationManager that registered the listener. Passing the same application context
        // is also a no-op.
        if (context == null || locating || this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Whether the system's location may be used (setUseOs / setOsEnabled).
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stopLocating();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (!enabled || locating || locationManager == null) {
            return;
        }
        try {
            // A minimum distance of 0 limits updates by time only. A missing permission or
            // provider throws, is logged, and leaves locating false, so a later start can retry.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL_MS, 0,
                    listener, Looper.getMainLooper());
            locating = true;
            LogHelper.logInfo("[OS NLP] start");
        } catch (SecurityException | IllegalArgumentException e) {
            LogHelper.logInfo("[OS NLP] start failed: " + e);
        }
    }

    public synchronized void stopLocating() {
        if (!locating || locationManager == null) {
            return;
        }
        try {
            locationManager.removeUpdates(listener);
        } catch (RuntimeException e) {
            LogHelper.logInfo("[OS NLP] stop failed: " + e);
        }
        // locating is cleared even when removeUpdates throws, so a later start registers again.
        locating = false;
        LogHelper.logInfo("[OS NLP] stop");
    }

    /**
     * The last system network fix while it is recent, else null.
     */
    public OSLocationWrapper getLocation() {
        OSLocationWrapper loc = lastLocation;
        // For example, a location stored 119 s ago is returned, while one stored 121 s ago gives
        // null. Before any update the stored value is null, and null is returned.
        if (loc == null || SystemClock.elapsedRealtime() - lastLocationElapsed > VALID_DURATION_MS) {
            return null;
        }
        return loc;
    }
}
