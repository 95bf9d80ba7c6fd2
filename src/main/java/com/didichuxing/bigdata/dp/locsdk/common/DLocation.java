/*
 * Carries one fix from location plugins to their listeners as a mutable bean, plus a map of
 * extras. putDLocationExtra files an object under its runtime class name, and getDLocationExtra
 * looks it up by the requested class's name. An extra is therefore found only by its exact class,
 * not by a supertype or interface. The map is returned live, so changes made through
 * getDLocationExtraMap change the fix itself.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A fix produced by a location plugin (fused provider, VDR dead reckoning ...). Extra data of a
 * plugin travels in {@link #getDLocationExtraMap()}, keyed by the extra's class name.
 */
public class DLocation {
    private double latitude;
    private double longitude;
    /**
     * Not a constructor argument, so it stays 0 unless set.
     */
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    /**
     * Also stays 0 unless set, unlike time, which the full constructor fills.
     */
    private long elapsedRealtime;
    private String provider;
    private String source;
    /**
     * Final and never replaced, so extras survive every setter call. Not synchronized.
     */
    private final Map<String, Object> dLocationExtraMap = new HashMap<>();

    public DLocation() {
    }

    public DLocation(double latitude, double longitude, float accuracy, float bearing, float speed,
                     long time, String provider, String source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        this.provider = provider;
        this.source = source;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * The producing plugin's name, e.g. "flp-inertial" for dead-reckoned output.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Map<String, Object> getDLocationExtraMap() {
        return dLocationExtraMap;
    }

    public void putDLocationExtra(Object extra) {
        if (extra != null) {
            // A second extra of the same class replaces the first; null is ignored.
            dLocationExtraMap.put(extra.getClass().getName(), extra);
        }
    }

    /**
     * The extra stored under the class's name, or null when absent or of another type.
     */
    public <T> T getDLocationExtra(Class<T> clazz) {
        // Asking for a supertype of a stored extra misses, because the key is the exact class
        // name; isInstance turns a missing entry into null.
        Object extra = dLocationExtraMap.get(clazz.getName());
        return clazz.isInstance(extra) ? clazz.cast(extra) : null;
    }

    @Override
    public String toString() {
        // Prints only the extra keys, not their contents; altitude and elapsedRealtime are left
        // out.
        return "DLocation{lat=" + latitude + ", lng=" + longitude + ", acc=" + accuracy
                + ", bearing=" + bearing + ", speed=" + speed + ", time=" + time
                + ", provider=" + provider + ", source=" + source + ", extras=" + dLocationExtraMap.keySet() + "}";
    }
}
