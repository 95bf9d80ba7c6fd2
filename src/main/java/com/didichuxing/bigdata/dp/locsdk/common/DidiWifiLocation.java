/*
 * Plain mutable value object for one Wi-Fi network fix, with no validation: any coordinates,
 * accuracy or confidence are stored as given.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * A Wi-Fi based network fix (GCJ-02) as handed to the fused provider.
 */
public class DidiWifiLocation {
    private double latitude;
    private double longitude;
    private float accuracy;
    /**
     * Kept apart from accuracy; nothing here relates the two.
     */
    private float confidence;
    /**
     * Filled only by the full constructor or setTimestamp; 0 otherwise.
     */
    private long timestamp;

    /**
     * Leaves every field 0, so an unset fix reads as latitude 0, longitude 0.
     */
    public DidiWifiLocation() {
    }

    public DidiWifiLocation(double latitude, double longitude, float accuracy, float confidence, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.confidence = confidence;
        this.timestamp = timestamp;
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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints coordinates at full double precision under short key names.
        return "DidiWifiLocation{lat=" + latitude + ", lng=" + longitude + ", acc=" + accuracy
                + ", confidence=" + confidence + ", ts=" + timestamp + "}";
    }
}
