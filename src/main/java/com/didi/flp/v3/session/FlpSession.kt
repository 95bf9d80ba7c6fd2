/*
 * A process-wide session switch. start and stop are synchronized and do nothing when the session
 * is already in that state; the state fields are volatile, so they can be read outside the lock.
 */
package com.didi.flp.v3.session

import com.didi.flp.v3.LocationDataCenter
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin

/**
 * One run of the fused provider, from GPSFLPUnifier.startUpdates to stopUpdates. While it runs the
 * VDR plugin is started and its feed gets the device's sensors and GNSS measurements.
 */
object FlpSession {
    @Volatile
    var isRunning: Boolean = false
        private set

    @Volatile
    var startTime: Long = 0L
        private set

    private var vdrPlugin: DLocationPlugin? = null

    @JvmStatic
    @Synchronized
    fun start() {
        if (isRunning) {
            return
        }
        isRunning = true
        startTime = System.currentTimeMillis()
        // The sensor and GNSS feeds are attached before the VDR plugin starts; stop reverses this,
        // detaching the feeds before stopping the plugin.
        LocationDataCenter.registerVDRSensorListener()
        LocationDataCenter.addGnssMeasurementsListener()
        vdrPlugin = DLocationPlugin.loadPlugin(DLocationPlugin.ALIAS_DIDI_VDR).also { it.start() }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        if (!isRunning) {
            return
        }
        // startTime is not cleared here, so it keeps the time of the last start.
        isRunning = false
        LocationDataCenter.unregisterVDRSensorListener()
        LocationDataCenter.removeGnssMeasurementsListener()
        vdrPlugin?.stop()
        vdrPlugin = null
    }
}
