/*
 * Plain data sent to the network location service. Every list and the cell object start non-null
 * and empty, while gps stays null unless a phone location is attached; valid_flag starts as the
 * invalid ordinal, 0.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * Request of the network location service: the Wi-Fi scan, the serving and neighbour cells, and
 * optionally the phone's own fix. valid_flag is the ValidFlagEnum ordinal of what it carries.
 */
public class LocationServiceRequest {

    public static class wifi_info_t {
        public String mac;
        public String ssid;
        public int level;
        public int frequency;
        public boolean connected;
    }

    public static class neigh_cell_t {
        public long cellid;
        public int lac;
        public int rssi;
    }

    public static class cell_info_t {
        public int mcc;
        public int mnc;
        public int lac_nid;
        public long cellid_bsid;
        public int rssi;
        public int type;
        public List<neigh_cell_t> neighcells = new ArrayList<>();
    }

    public static class gps_info_t {
        public double lon;
        public double lat;
        public float accuracy;
        public float speed;
        public float bearing;
        public long timestamp;
        public int source;
    }

    /**
     * Stored as an ordinal, so reordering ValidFlagEnum changes what each number means; for
     * example, wifi is 2.
     */
    public int valid_flag = ValidFlagEnum.invalid.ordinal();
    public List<wifi_info_t> wifis = new ArrayList<>();
    public cell_info_t cell = new cell_info_t();
    /**
     * Null means the request carries no phone location.
     */
    public gps_info_t gps;
    public long timestamp;
    public String imei;
}
