/*
 * A singleton that owns one SensorManager and the set of V3 listeners registered on it. init must
 * run before register. While any listener is registered, init leaves the manager alone, so
 * unregister always reaches the same manager that register used.
 */
package com.didi.flp.v3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * Registers V3 sensor listeners on Android's SensorManager for the accelerometer, gyroscope and
 * orientation sensors the device has. register throws before init(Context) has given it a context.
 */
class VdrSensorManager private constructor() {
    companion object {
        private val instance = VdrSensorManager()

        @JvmStatic
        fun getInstance(): VdrSensorManager = instance

        @Suppress("DEPRECATION")
        private val SENSOR_TYPES = intArrayOf(
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_ORIENTATION
        )
    }

    @Volatile
    private var sensorManager: SensorManager? = null

    private val registered = HashSet<VdrSensorListenerV3>()

    /**
     * Takes the SensorManager of the context; kept while listeners are registered, so that they
     * can be unregistered from the same manager.
     */
    @Synchronized
    fun init(context: Context) {
        // Replacing the manager now would leave the registered listeners attached to the old one.
        if (registered.isEmpty()) {
            sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }
    }

    @Synchronized
    fun register(listener: VdrSensorListenerV3) {
        val manager = sensorManager ?: throw IllegalStateException("VdrSensorManager is not initialised")
        registered.add(listener)
        // Sensors the device lacks come back null and are skipped, so a device without a gyroscope
        // still gets the other two at the game rate.
        for (type in SENSOR_TYPES) {
            manager.getDefaultSensor(type)?.let {
                manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    @Synchronized
    fun unregister(listener: VdrSensorListenerV3) {
        registered.remove(listener)
        // Calling unregisterListener with only a listener removes it from every sensor; once the
        // set is empty, a later init may swap the manager.
        sensorManager?.unregisterListener(listener)
    }
}
