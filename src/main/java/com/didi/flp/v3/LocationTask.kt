/*
 * Runnable that hands one fix to JniUtils; the Location is kept by reference, not copied.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils

/**
 * Passes one GNSS fix (already GCJ-02) to native code on the work thread.
 */
class LocationTask(private val location: Location) : Runnable {
    override fun run() {
        JniUtils.updateLocation(location)
    }
}
