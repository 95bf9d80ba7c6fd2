/*
 * Singleton around the platform GPS provider, shared by every consumer in the process. init must
 * run first to bind the LocationManager. After that, the GPSListener registrations drive the
 * hardware: the first add requests updates and removing the last one removes them. Fixes arrive on
 * the main looper in onGpsLocation, which stamps counters, snapshots the satellite figures last
 * computed by onSatelliteStatus, hands the location to LocationStorage and the interruption check,
 * and fans a wrapped copy out to the listeners. setGpsInterval sets the request interval, and a
 * change while running re-requests updates.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The phone's GPS: requests updates from Android's LocationManager (GPS_PROVIDER, on the main
 * looper) while at least one listener is registered, and keeps the satellite and signal figures of
 * the GNSS status callback. NMEA sentences go to the extend-info listeners.
 */
public class GpsManager {

    /**
     * Receives each GPS fix on the main thread, wrapped with the wall-clock time it arrived.
     */
    public interface GPSListener {
        void onLocation(OSLocationWrapper wrapper);
    }

    /**
     * Receives raw NMEA sentences while GPS runs; onExtendInfoReset marks each new start of the
     * updates.
     */
    public interface GpsExtendInfoListener {
        void onExtendInfoReset();

        void onExtendInfo(String info, long time);
    }

    /**
     * Also the floor for setGpsInterval and the limit above which getGpsMode reports power saving.
     */
    public static final long DEFAULT_GPS_INTERVAL_MS = 1000;

    // GpsStatus event codes, kept by getGpsStatus
    public static final int GPS_STATUS_STARTED = 1;
    public static final int GPS_STATUS_STOPPED = 2;
    public static final int GPS_STATUS_FIRST_FIX = 3;
    public static final int GPS_STATUS_SATELLITE = 4;

    /**
     * The mode is not stored; getGpsMode derives it from gpsInterval.
     */
    public static final int GPS_MODE_NORMAL = 0;
    public static final int GPS_MODE_SAVE_POWER = 1;

    public static class InstanceHolder {
        public static final GpsManager instance = new GpsManager();

        private InstanceHolder() {
        }
    }

    public static GpsManager getInstance() {
        return InstanceHolder.instance;
    }

    public Context context;
    public LocationManager locationManager;
    /**
     * Copy-on-write sets: the fan-out loops iterate a snapshot, so a listener may add or remove
     * itself from its callback, and adding the same listener twice has no effect.
     */
    public final CopyOnWriteArraySet<GPSListener> listeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<GpsExtendInfoListener> extendInfoListeners = new CopyOnWriteArraySet<>();
    public volatile boolean started = false;
    public volatile long gpsInterval = DEFAULT_GPS_INTERVAL_MS;
    /**
     * Only stored for readers; the GPS request itself uses gpsInterval.
     */
    public volatile long intervalValue = 0;
    public volatile OSLocationWrapper lastLocation;
    public volatile long lastLocationTime = 0;
    public volatile long lastStatusTime = 0;
    /**
     * Number of fixes received since the process started; stop does not reset it.
     */
    public volatile long gpsSequence = 0;
    public volatile int gpsStatus = GPS_STATUS_STOPPED;
    public volatile int satelliteCount = 0;
    public volatile int totalSatelliteNum = 0;
    public volatile float signalLevel = 0;
    /**
     * Copies of satelliteCount and signalLevel taken at the last fix; -1 until the first fix.
     */
    public volatile int fixLocSatelliteNum = -1;
    public volatile float fixLocGpsSignalLevel = -1;

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onGpsLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only the time is kept; the status and extras are ignored.
            lastStatusTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onProviderEnabled(String provider) {
            lastStatusTime = SystemClock.elapsedRealtime();
            LogHelper.logInfo("[GPS] provider enabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            lastStatusTime = SystemClock.elapsedRealtime();
            // Status becomes stopped, but started stays true and the update request stays in
            // place.
            gpsStatus = GPS_STATUS_STOPPED;
            LogHelper.logInfo("[GPS] provider disabled: " + provider);
        }
    };

    /**
     * Holds the registered instance so unregisterStatusCallbacks can remove the same object; null
     * when nothing is registered.
     */
    public Object gnssStatusCallback;
    public Object nmeaListener;

    private GpsManager() {
    }

    /**
     * Binds to the application's LocationManager; a new application context replaces the old one
     * while GPS is not running.
     */
    public synchronized void init(Context context) {
        // No-op while GPS runs, so the LocationManager is never swapped under an active request,
        // and no-op for the same application context.
        if (context == null || started || this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void addListener(GPSListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        // Only the first listener starts GPS; later ones just join the fan-out.
        startIfNeeded();
    }

    public void removeListener(GPSListener listener) {
        listeners.remove(listener);
        stopIfIdle();
    }

    public void addGpsListener(GPSListener listener) {
        addListener(listener);
    }

    public void removeGpsListener(GPSListener listener) {
        removeListener(listener);
    }

    /**
     * Extend-info listeners never start GPS themselves; they only hear NMEA while some GPSListener
     * keeps it running.
     */
    public void addExtendInfoListener(GpsExtendInfoListener listener) {
        if (listener != null) {
            extendInfoListeners.add(listener);
        }
    }

    public void removeExtendInfoListener(GpsExtendInfoListener listener) {
        extendInfoListeners.remove(listener);
    }

    /**
     * Synchronized like startGps and stopGps, so concurrent add and remove calls can't start or
     * stop the hardware twice.
     */
    public final synchronized void startIfNeeded() {
        if (!started && !listeners.isEmpty()) {
            startGps();
        }
    }

    public final synchronized void stopIfIdle() {
        if (started && listeners.isEmpty()) {
            stopGps();
        }
    }

    @SuppressLint("MissingPermission")
    public final synchronized void startGps() {
        if (locationManager == null) {
            return;
        }
        try {
            // A minimum distance of 0 lets the interval alone pace fixes; the main looper makes
            // every callback, and so every GPSListener call, run on the main thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsInterval, 0,
                    locationListener, Looper.getMainLooper());
            // Set only after the request succeeded; when locationManager is null or the request
            // throws, started stays false and the next addListener or restart tries again.
            started = true;
            gpsStatus = GPS_STATUS_STARTED;
            lastStatusTime = SystemClock.elapsedRealtime();
            LogHelper.logInfo("[GPS] start, interval=" + gpsInterval);
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no GPS provider: nothing is requested; the strategy
            // reports the missing permission as a location error.
            started = false;
            LogHelper.logInfo("[GPS] start failed: " + e);
            return;
        }
        // Status and NMEA callbacks are added only once updates run, and extend-info listeners
        // learn that a new session began.
        registerStatusCallbacks();
        for (GpsExtendInfoListener l : extendInfoListeners) {
            l.onExtendInfoReset();
        }
    }

    /**
     * Always clears the running state, even if removeUpdates throws, so a later start re-requests.
     * Only satelliteCount is zeroed; the signal level, total count and fix snapshots keep their
     * last values.
     */
    public final synchronized void stopGps() {
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (RuntimeException e) {
                LogHelper.logInfo("[GPS] stop failed: " + e);
            }
            unregisterStatusCallbacks();
        }
        started = false;
        gpsStatus = GPS_STATUS_STOPPED;
        satelliteCount = 0;
        LogHelper.logInfo("[GPS] stop");
    }

    @SuppressLint("MissingPermission")
    public final void registerStatusCallbacks() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            GnssStatus.Callback callback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    gpsStatus = GPS_STATUS_STARTED;
                    lastStatusTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onStopped() {
                    gpsStatus = GPS_STATUS_STOPPED;
                    lastStatusTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onFirstFix(int ttffMillis) {
                    gpsStatus = GPS_STATUS_FIRST_FIX;
                    lastStatusTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    onSatelliteStatus(status);
                }
            };
            // Each registration has its own try block, so a failing GNSS callback doesn't stop the
            // NMEA listener from being added; each field is set only after its registration
            // succeeded.
            locationManager.registerGnssStatusCallback(callback, main);
            gnssStatusCallback = callback;
        } catch (RuntimeException e) {
            LogHelper.logInfo("[GPS] gnss status callback failed: " + e);
        }
        try {
            OnNmeaMessageListener nmea = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    for (GpsExtendInfoListener l : extendInfoListeners) {
                        l.onExtendInfo(message, timestamp);
                    }
                }
            };
            locationManager.addNmeaListener(nmea, main);
            nmeaListener = nmea;
        } catch (RuntimeException e) {
            LogHelper.logInfo("[GPS] nmea listener failed: " + e);
        }
    }

    public final void unregisterStatusCallbacks() {
        try {
            if (gnssStatusCallback != null) {
                locationManager.unregisterGnssStatusCallback((GnssStatus.Callback) gnssStatusCallback);
            }
            if (nmeaListener != null) {
                locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
            }
        } catch (RuntimeException e) {
            LogHelper.logInfo("[GPS] unregister callbacks failed: " + e);
        }
        // Cleared in any case so the next start registers fresh callbacks.
        gnssStatusCallback = null;
        nmeaListener = null;
    }

    /**
     * Counts the satellites in view and those used in the fix; the signal level is the mean C/N0
     * (dB-Hz) of the satellites used in the fix, 0 when none is used.
     */
    public final void onSatelliteStatus(GnssStatus status) {
        lastStatusTime = SystemClock.elapsedRealtime();
        // Every satellite update sets this status, so it replaces the first-fix status from then
        // on.
        gpsStatus = GPS_STATUS_SATELLITE;
        // Example: 12 satellites in view, 3 of them used with C/N0 30, 35 and 40 dB-Hz, gives
        // totalSatelliteNum 12, satelliteCount 3 and signalLevel 35.
        int total = status.getSatelliteCount();
        int used = 0;
        float cn0Sum = 0;
        for (int i = 0; i < total; i++) {
            if (status.usedInFix(i)) {
                used++;
                cn0Sum += status.getCn0DbHz(i);
            }
        }
        totalSatelliteNum = total;
        satelliteCount = used;
        signalLevel = used > 0 ? cn0Sum / used : 0;
    }

    public final void onGpsLocation(Location location) {
        if (location == null) {
            return;
        }
        // Counters and the satellite snapshot are updated before storage and listeners run, so a
        // listener reading getFixLocSatelliteNum sees the figures of this fix.
        lastLocationTime = SystemClock.elapsedRealtime();
        gpsSequence++;
        fixLocSatelliteNum = satelliteCount;
        fixLocGpsSignalLevel = signalLevel;
        // Storage and the interruption check get the raw platform Location; listeners only get the
        // wrapper.
        LocationStorage.getInstance().saveGpsLocation(location);
        GpsInterruptionOmegaUtils.checkGpsInterruption(location);
        // Stamped with wall-clock time, unlike lastLocationTime, which uses elapsedRealtime.
        OSLocationWrapper wrapper = new OSLocationWrapper(location, System.currentTimeMillis());
        lastLocation = wrapper;
        // A listener that throws ends delivery of this fix to the listeners after it.
        for (GPSListener l : listeners) {
            l.onLocation(wrapper);
        }
    }

    /**
     * Re-requests updates with the current interval while running.
     */
    public synchronized void restart() {
        if (started) {
            stopGps();
        }
        // If the last listener left meanwhile, startIfNeeded keeps GPS off.
        startIfNeeded();
    }

    /**
     * Interval of the GPS requests in the power-saving mode; a change re-requests updates.
     */
    public synchronized void setGpsInterval(long interval) {
        // Example: 500 ms is raised to 1000 ms; 5000 ms is kept and switches getGpsMode to power
        // saving. While stopped, the value waits for the next start.
        long value = Math.max(interval, DEFAULT_GPS_INTERVAL_MS);
        if (value != gpsInterval) {
            gpsInterval = value;
            if (started) {
                restart();
            }
        }
    }

    /**
     * Back to the default GPS interval (before a new locate mode and interval are applied).
     */
    public synchronized void reset() {
        // Goes through setGpsInterval, so a running request is redone only when the interval was
        // above the default.
        setGpsInterval(DEFAULT_GPS_INTERVAL_MS);
    }

    /**
     * The location center's update interval, read by the interruption telemetry.
     */
    public void setIntervalValue(long intervalValue) {
        this.intervalValue = intervalValue;
    }

    /**
     * Called when the locate interval changed: the interruption check measures gaps afresh.
     */
    public void onIntervalChanged() {
        GpsInterruptionOmegaUtils.lastGpsTime = 0;
    }

    public long getIntervalValue() {
        return intervalValue;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    public int getGpsMode() {
        // Normal exactly at the 1000 ms default; any longer interval counts as power saving.
        return gpsInterval > DEFAULT_GPS_INTERVAL_MS ? GPS_MODE_SAVE_POWER : GPS_MODE_NORMAL;
    }

    public long getGpsSequence() {
        return gpsSequence;
    }

    public OSLocationWrapper getLastLocation() {
        return lastLocation;
    }

    public long getLastLocationTime() {
        return lastLocationTime;
    }

    public long getLastStatusTime() {
        return lastStatusTime;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public float getSignalLevel() {
        return signalLevel;
    }

    public float getGpsSignalLevel() {
        // Same value as getSignalLevel.
        return signalLevel;
    }

    public int getTotalSatelliteNum() {
        return totalSatelliteNum;
    }

    public int getFixLocSatelliteNum() {
        return fixLocSatelliteNum;
    }

    public float getFixLocGpsSignalLevel() {
        return fixLocGpsSignalLevel;
    }
}
