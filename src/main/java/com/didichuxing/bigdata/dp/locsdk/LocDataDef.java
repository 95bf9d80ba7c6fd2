/*
 * Holds the per-access-point Wi-Fi scan record used as network-locating input and turns it into a
 * JSON object string.
 */
package com.didichuxing.bigdata.dp.locsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data definitions of the network locate input.
 */
public class LocDataDef {

    /**
     * One access point of a Wi-Fi scan.
     */
    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        /** signal level, dBm */
        public int level;
        public int frequency;
        /** true for the access point the phone is connected to */
        public boolean connected;
        public long timestamp;

        public LocWifiInfo() {
        }

        public LocWifiInfo(String mac, String ssid, int level, int frequency, boolean connected, long timestamp) {
            this.mac = mac;
            this.ssid = ssid;
            this.level = level;
            this.frequency = frequency;
            this.connected = connected;
            this.timestamp = timestamp;
        }

        /**
         * Builds a fresh JSON object on each call. A null mac or ssid becomes an empty string, so
         * every key is always present. The connected flag is written as 1 or 0 under the key
         * "connect". For example, a connected access point at -60 dBm gives level -60 and connect
         * 1.
         */
        public String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("mac", mac == null ? "" : mac);
                json.put("ssid", ssid == null ? "" : ssid);
                json.put("level", level);
                json.put("frequency", frequency);
                json.put("connect", connected ? 1 : 0);
                json.put("time", timestamp);
            } catch (JSONException e) {
                // values are plain; nothing to do
            }
            return json.toString();
        }

        /**
         * Returns the same JSON text, so logging an instance prints the form that is sent on.
         */
        @Override
        public String toString() {
            return toJson();
        }
    }
}
