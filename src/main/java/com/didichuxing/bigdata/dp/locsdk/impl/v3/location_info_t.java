/*
 * Plain holder of one candidate location. The four-argument constructor takes its values in field
 * order, and the no-argument one leaves every field zero.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * One candidate fix of a network location answer (GCJ-02 coordinates, accuracy in metres, the
 * server's confidence).
 */
public class location_info_t {
    public double lon_gcj;
    public double lat_gcj;
    public int accuracy;
    public double confidence;

    public location_info_t() {
    }

    public location_info_t(double lon_gcj, double lat_gcj, int accuracy, double confidence) {
        this.lon_gcj = lon_gcj;
        this.lat_gcj = lat_gcj;
        this.accuracy = accuracy;
        this.confidence = confidence;
    }
}
