/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. Global switches of the collector; only the Bluetooth switch is used.
 */
package com.ddtaxi.common.tracesdk;

public class SUPPORTED_LANGUAGES {
    public static volatile boolean bluetoothEnabled = true;

    public static void setBluetoothEnabled(boolean enabled) {
        bluetoothEnabled = enabled;
    }

    public static boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }
}
