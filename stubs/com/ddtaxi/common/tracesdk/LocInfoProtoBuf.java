/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. The protobuf holder of collected data; only the Bluetooth device record is used.
 */
package com.ddtaxi.common.tracesdk;

public final class LocInfoProtoBuf {
    private LocInfoProtoBuf() {
    }

    public static final class BluetoothInfo {
        public java.util.List<Bluetooth> bluetooths = new java.util.ArrayList<>();

        public static final class Bluetooth {
            public String mac;
            public String name;
            public int rssi;
            public long timestamp;
        }
    }
}
