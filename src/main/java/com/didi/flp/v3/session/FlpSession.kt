package com.didi.flp.v3.session

import com.didi.flp.v3.LocationDataCenter

/**
 * One run of the fused provider, from GPSFLPUnifier.startUpdates to stopUpdates. While it runs the
 * VDR feed gets the device's sensors and GNSS measurements.
 */
object FlpSession {
    @Volatile
    var isRunning: Boolean = false
        private set

    @Volatile
    var startTime: Long = 0L
        private set

    @JvmStatic
    @Synchronized
    fun start() {
        if (isRunning) {
            return
        }
        isRunning = true
        startTime = System.currentTimeMillis()
        LocationDataCenter.registerVDRSensorListener()
        LocationDataCenter.addGnssMeasurementsListener()
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        if (!isRunning) {
            return
        }
        isRunning = false
        LocationDataCenter.unregisterVDRSensorListener()
        LocationDataCenter.removeGnssMeasurementsListener()
    }
}
