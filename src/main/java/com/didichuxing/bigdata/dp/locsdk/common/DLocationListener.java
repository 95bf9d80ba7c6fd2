/*
 * Single-method callback that a plugin invokes with each new DLocation.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * Receives the fixes of a location plugin.
 */
public interface DLocationListener {
    void onLocationChanged(DLocation location);
}
