/*
 * Holds one fix as plain public fields with bean accessors, checks it with isValid and turns it
 * into an android Location with toLocation. getTimestamp chooses which clock the fix carries, and
 * sourceOf maps a phone fix's provider onto the same source bytes.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * A fix exchanged with the driving recorder over Bluetooth. The source byte says where the fix came
 * from: 1 GPS, 2 fused, 3 network (see sourceOf); the recorder's own GNSS sends 1.
 */
public class BluetoothLocation {
    public static final byte SOURCE_GPS = 1;
    public static final byte SOURCE_FLP = 2;
    public static final byte SOURCE_NLP = 3;

    public double longitude;
    public double latitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public double altitude;
    public long locationTime;
    public long mobileTime;
    public byte source;
    /**
     * Milliseconds, as toLocation multiplies it by 1,000,000 to get nanoseconds.
     */
    public long elapsedRealtime;
    public long localTime;

    /**
     * The byte sent for a phone fix, by its provider; -1 for a provider that is not sent.
     */
    public static byte sourceOf(DIDILocation location) {
        // No location or no provider gives -1, the same as any provider other than the three
        // below.
        if (location == null || location.getProvider() == null) {
            return -1;
        }
        String provider = location.getProvider();
        if (DIDILocation.PROVIDER_GPS.equals(provider)) {
            return SOURCE_GPS;
        }
        if (DIDILocation.PROVIDER_FUSED.equals(provider)) {
            return SOURCE_FLP;
        }
        if (DIDILocation.PROVIDER_NLP.equals(provider)) {
            return SOURCE_NLP;
        }
        return -1;
    }

    public boolean isValid() {
        // Rejects NaN, out-of-range and exact (0, 0) coordinates, negative accuracy and a missing
        // fix time. Example: lon 10.5, lat 20.25, acc 10, time 5 passes, while acc -1 or time 0
        // fails.
        return !Double.isNaN(longitude) && !Double.isNaN(latitude)
                && Math.abs(longitude) <= 180 && Math.abs(latitude) <= 90
                && !(longitude == 0 && latitude == 0)
                && accuracy >= 0 && locationTime > 0;
    }

    /**
     * Returns the same byte as getSource.
     */
    public byte getSourceType() {
        return source;
    }

    /**
     * The recorder's fix time when it has one, else the time it arrived here.
     */
    public long getTimestamp() {
        // Example: locationTime 0 and localTime 5000 give 5000; locationTime 4000 gives 4000
        // whatever localTime holds.
        return locationTime > 0 ? locationTime : localTime;
    }

    public Location toLocation() {
        // The provider is always GPS whatever the source byte says, so a fused or network fix
        // comes out here marked as GPS.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setAccuracy(accuracy);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setAltitude(altitude);
        location.setTime(getTimestamp());
        // Example: 1500 ms becomes 1,500,000,000 ns.
        location.setElapsedRealtimeNanos(elapsedRealtime * 1000000L);
        // A fresh empty Bundle, so callers can add extras without a null check.
        location.setExtras(new Bundle());
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public long getMobileTime() {
        return mobileTime;
    }

    public void setMobileTime(long mobileTime) {
        this.mobileTime = mobileTime;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    @Override
    public String toString() {
        // Only position, accuracy, source and fix time are printed; speed, bearing, altitude and
        // the other clocks are left out.
        return "BluetoothLocation{" + longitude + "," + latitude + ",acc=" + accuracy + ",src=" + source
                + ",t=" + locationTime + "}";
    }
}
