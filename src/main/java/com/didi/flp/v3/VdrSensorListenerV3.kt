/*
 * Turns each sensor callback into a work-thread task. The axis values and times are passed into
 * the task as plain numbers, so the SensorEvent itself is not used after the callback returns.
 */
package com.didi.flp.v3

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Sensor listener of the V3 feed: takes accelerometer, gyroscope and orientation events straight
 * from Android's SensorManager and posts each to native code on the work thread, with the event
 * time in ms and the local wall-clock time.
 */
class VdrSensorListenerV3 : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent?) {
        val values = event?.values ?: return
        // With fewer than three axis values, values[2] would throw, so such events are dropped.
        if (values.size < 3) {
            return
        }
        // SensorEvent.timestamp is in nanoseconds, so dividing by 1_000_000 gives ms; for example,
        // 5_000_000_000 ns becomes 5000 ms.
        val timeStamp = event.timestamp / 1_000_000L
        val localTime = System.currentTimeMillis()
        when (event.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> getDefaultWorkThreadDispatcher().post(
                VdrAccelerationV3Task(values[0], values[1], values[2], timeStamp, localTime)
            )
            Sensor.TYPE_GYROSCOPE -> getDefaultWorkThreadDispatcher().post(
                VdrGyroscopeV3Task(values[0], values[1], values[2], timeStamp, localTime)
            )
            // Orientation tasks get no local time; other sensor types fall through and are
            // ignored.
            @Suppress("DEPRECATION")
            Sensor.TYPE_ORIENTATION -> getDefaultWorkThreadDispatcher().post(
                VdrOrientationV3Task(values[0], values[1], values[2], timeStamp)
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
