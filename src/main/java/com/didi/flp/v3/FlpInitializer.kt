/*
 * Stores the application context and hands it to both sensor feeds.
 */
package com.didi.flp.v3

import android.content.Context
import xx.SensorCollector

/**
 * Gives the FLP/VDR side the application context: the sensor collector (VdrSensorListener feed) and
 * VdrSensorManager (V3 feed) get their SensorManager from it.
 */
object FlpInitializer {
    /**
     * Volatile so that threads other than the one calling init see the stored context.
     */
    @Volatile
    var context: Context? = null
        private set

    @Synchronized
    fun init(context: Context) {
        // Falls back to the given context when applicationContext is null.
        val appContext = context.applicationContext ?: context
        this.context = appContext
        SensorCollector.getInstance().init(appContext)
        VdrSensorManager.getInstance().init(appContext)
    }
}
