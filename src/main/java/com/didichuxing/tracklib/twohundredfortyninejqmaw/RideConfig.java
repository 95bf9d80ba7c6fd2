/*
 * Mutable holder of three thresholds with defaults; the setters store any value as given.
 */
package com.didichuxing.tracklib.twohundredfortyninejqmaw;

/**
 * Thresholds for ride location filtering: the largest accepted accuracy (metres), the highest
 * plausible speed and the lowest average speed (km/h).
 */
public class RideConfig {
    private float maxAccuracy = 50f;
    /**
     * 150 km/h is about 41.7 m/s (divide by 3.6), the unit ILocation.getSpeed uses.
     */
    private double maxSpeedKmh = 150d;
    /**
     * 5 km/h is about 1.39 m/s.
     */
    private double minAverageSpeedKmh = 5d;

    public float getMaxAccuracy() {
        return maxAccuracy;
    }

    public void setMaxAccuracy(float maxAccuracy) {
        this.maxAccuracy = maxAccuracy;
    }

    public double getMaxSpeedKmh() {
        return maxSpeedKmh;
    }

    public void setMaxSpeedKmh(double maxSpeedKmh) {
        this.maxSpeedKmh = maxSpeedKmh;
    }

    public double getMinAverageSpeedKmh() {
        return minAverageSpeedKmh;
    }

    public void setMinAverageSpeedKmh(double minAverageSpeedKmh) {
        this.minAverageSpeedKmh = minAverageSpeedKmh;
    }
}
