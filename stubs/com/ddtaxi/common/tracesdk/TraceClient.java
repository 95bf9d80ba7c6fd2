/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. A client handle of the trace upload; this build uploads no traces.
 */
package com.ddtaxi.common.tracesdk;

public class TraceClient {
}
