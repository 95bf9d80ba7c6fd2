/*
 * Public-field data holder for one network locate candidate: coordinates, accuracy, two scores and
 * a timestamp, with GCJ-02 as the default coordinate type.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * One candidate position of a network (Wi-Fi/cell) locate answer.
 */
public class LocData {
    public double lonlat_lon;
    public double lonlat_lat;
    public int accuracy;
    /** 0..1, how sure the server is of this candidate */
    public double confidence;
    /** 0..1, probability of a transition to this candidate */
    public double transprob;
    /**
     * Neither constructor sets it, so every LocData starts as GCJ-02 until a caller changes it.
     */
    public String coordinateType = DIDILocation.COORDINATE_TYPE_GCJ02;
    public long timestamp;

    public LocData() {
    }

    /**
     * timestamp is stored exactly as passed; unlike Cgi, nothing here stamps the current time.
     */
    public LocData(double lon, double lat, int accuracy, double confidence, double transprob, long timestamp) {
        this.lonlat_lon = lon;
        this.lonlat_lat = lat;
        this.accuracy = accuracy;
        this.confidence = confidence;
        this.transprob = transprob;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "LocData{lon=" + lonlat_lon + ", lat=" + lonlat_lat + ", acc=" + accuracy
                + ", confidence=" + confidence + ", transprob=" + transprob + "}";
    }
}
