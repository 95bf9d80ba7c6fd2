/*
 * Callback contract with three events: a new fix, an error with its number and details, and a
 * change in a named provider's status.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Receives the fixes, errors and provider status changes of the location SDK.
 */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errNo, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
