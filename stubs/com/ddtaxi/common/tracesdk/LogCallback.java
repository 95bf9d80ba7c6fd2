/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. The logger the trace SDK writes to.
 */
package com.ddtaxi.common.tracesdk;

public interface LogCallback {
    void log(String message);
}
