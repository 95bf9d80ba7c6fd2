/*
 * Stand-in for the maker's native VDR/FLP engine (com.didi.flp.v3.jni.JniUtils over a .so that is
 * not available here). It keeps what it is given: init parameters, a running flag set by
 * startVDR/stopVDR, the ephemeris path, and the last sample of each feed. It has no fusion
 * algorithm: while running, a fix given to updateLocation is passed back unchanged (as a DLocation)
 * to the fused-location listener in NativeUtils.
 */
package com.didi.flp.v3.jni;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public class JniUtils {

    public static volatile boolean running;
    public static volatile boolean initialized;

    public static volatile int providerType;
    public static volatile boolean debug;
    public static volatile boolean minSystem;
    public static volatile boolean useGnss;
    public static volatile int fusionVersion;
    public static volatile boolean is84;

    public static volatile String ephFilePath = "";
    public static volatile String gnssMeasurements;
    public static volatile byte[] gnssData;

    public static volatile float[] acceleration;
    public static volatile float[] gyroscope;
    public static volatile float[] gyroscopeRaw;
    public static volatile float[] orientation;
    public static volatile long lastSensorLocalTime;
    public static volatile long lastSensorTimestamp;
    public static volatile int sensorSampleCount;

    public static volatile Location lastLocation;
    public static volatile DidiWifiLocation lastWifiLocation;
    public static volatile long[] routeIds;
    public static volatile long currentRouteId = -1;
    public static volatile int flag;
    public static volatile int orderStartFlag;
    public static volatile String orderId;
    public static volatile int orderStage;
    public static volatile int resetCount;

    public static void initWrapper(int providerType, boolean debug, boolean isMinSystem, boolean isUseGnss,
                                   int fusionVersion, boolean is84) {
        JniUtils.providerType = providerType;
        JniUtils.debug = debug;
        JniUtils.minSystem = isMinSystem;
        JniUtils.useGnss = isUseGnss;
        JniUtils.fusionVersion = fusionVersion;
        JniUtils.is84 = is84;
        initialized = true;
    }

    public static void startVDR() {
        running = true;
    }

    public static void stopVDR() {
        running = false;
    }

    public static void setEphFilePath(String path) {
        ephFilePath = path;
    }

    public static void setGNSSMeasurements(String measurements) {
        gnssMeasurements = measurements;
    }

    public static void setGnssData(byte[] data) {
        gnssData = data;
    }

    public static void updateAcceleration(float[] values, long localTimeMills, long timeStampMs) {
        acceleration = values;
        sensorSample(localTimeMills, timeStampMs);
    }

    public static void updateAccelerationV3(float x, float y, float z, long timeStamp, long localTime) {
        acceleration = new float[]{x, y, z};
        sensorSample(localTime, timeStamp);
    }

    public static void updateGyroscope(float[] values, long localTimeMills, long timeStampMs) {
        gyroscope = values;
        sensorSample(localTimeMills, timeStampMs);
    }

    public static void updateGyroscopeV3(float x, float y, float z, long timeStamp, long localTime) {
        gyroscope = new float[]{x, y, z};
        sensorSample(localTime, timeStamp);
    }

    public static void updateGyroscopeRaw(float[] values, long localTimeMills, long timeStampMs) {
        gyroscopeRaw = values;
        sensorSample(localTimeMills, timeStampMs);
    }

    public static void updateOrientation(float x, float y, float z, long timeStamp) {
        orientation = new float[]{x, y, z};
        sensorSample(timeStamp, timeStamp);
    }

    private static synchronized void sensorSample(long localTime, long timeStamp) {
        lastSensorLocalTime = localTime;
        lastSensorTimestamp = timeStamp;
        sensorSampleCount++;
    }

    public static void updateLocation(Location location) {
        lastLocation = location;
        if (running && location != null) {
            DLocation d = new DLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                    location.getBearing(), location.getSpeed(), location.getTime(), location.getProvider(), "vdr");
            d.setAltitude(location.getAltitude());
            d.setElapsedRealtime(location.getElapsedRealtimeNanos() / 1000000L);
            NativeUtils.onFuseLocation(d);
        }
    }

    public static void updateWifiLocation(DidiWifiLocation wifiLocation) {
        lastWifiLocation = wifiLocation;
    }

    public static void updateRoute(long[] allRouteIds, long currentRouteId) {
        routeIds = allRouteIds;
        JniUtils.currentRouteId = currentRouteId;
    }

    public static void setFlag(int flag) {
        JniUtils.flag = flag;
    }

    public static void setOrderStart(int orderStartFlag, String orderId) {
        JniUtils.orderStartFlag = orderStartFlag;
        JniUtils.orderId = orderId;
    }

    public static void setOrderStage(int orderStage) {
        JniUtils.orderStage = orderStage;
    }

    /**
     * Drops the kept feed state, as a reset of the engine does; the running flag is kept.
     */
    public static synchronized void resetVDR() {
        acceleration = null;
        gyroscope = null;
        gyroscopeRaw = null;
        orientation = null;
        lastLocation = null;
        lastWifiLocation = null;
        resetCount++;
    }

    /**
     * Forgets the last fix, so the next output comes from a fresh fix.
     */
    public static void clearCache() {
        lastLocation = null;
        lastWifiLocation = null;
    }
}
