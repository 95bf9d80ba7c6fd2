/*
 * A plain mutable holder filled field by field; every number is 0 until set, so an unset fix reads
 * as latitude 0, longitude 0.
 */
package com.didi.flp.data_structure;

/**
 * One network (NLP) fix handed to the fused provider's navigation side: GCJ-02 coordinates,
 * accuracy in metres, the server's confidence and the time of the request it answers.
 */
public class NetLocation {
    private long timeStamp;
    private float accuracy;
    /**
     * confidence is stored as given; no range is checked here.
     */
    private double confidence;
    private double lat;
    private double lon;

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * No unit or clock is enforced; the value is stored as given.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        // Prints every field, for log lines.
        return "NetLocation{timeStamp=" + timeStamp + ", accuracy=" + accuracy + ", confidence="
                + confidence + ", lat=" + lat + ", lon=" + lon + '}';
    }
}
