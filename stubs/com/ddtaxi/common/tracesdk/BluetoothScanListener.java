/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. Bluetooth scan callbacks of the trace collector.
 */
package com.ddtaxi.common.tracesdk;

import java.util.List;

public interface BluetoothScanListener {
    void onScanResult(List<LocInfoProtoBuf.BluetoothInfo.Bluetooth> list);

    void onScanFinished(List<LocInfoProtoBuf.BluetoothInfo.Bluetooth> list);
}
