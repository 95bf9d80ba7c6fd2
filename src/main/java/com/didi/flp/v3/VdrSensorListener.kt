/*
 * Routes sensor callbacks two ways. Acceleration, raw gyroscope, gyroscope and orientation samples
 * are posted as nested Runnable tasks to the default work-thread dispatcher, and each task makes
 * one JniUtils call when run. Those samples, plus magnetic and pressure ones, are also passed
 * straight to SensorRecorder with a sensor code: acceleration 0, raw gyroscope 1, pressure 2,
 * magnetic 3, gyroscope 4 and orientation 5. Only the timestamped callbacks, onPressureWithTime
 * and onOrientation have bodies.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import xx.SensorCollector
import xx.SensorRecorder

class VdrSensorListener
    : SensorCollector.Listener {

    override fun onMagneticWithTime(mag: FloatArray?, localTimeMills: Long) {
    }

    override fun onOrientationWithTime(orientation: FloatArray?, localTimeMills: Long) {
    }

    override fun onRawGyroscopeWithTimestamp(
        gyro: FloatArray, localTimeMills: Long, timeStampMs: Long
    ) {
        // The task keeps this same array, not a copy, and reads it only when the dispatcher runs
        // it. The indexing below needs gyro to hold at least three values.
        getDefaultWorkThreadDispatcher().post(
            VdrGyroscopeRawTask(gyro, localTimeMills, timeStampMs)
        )
        // The int argument tells the recorder which sensor the sample came from.
        SensorRecorder.getInstance().record(
            gyro[0], gyro[1], gyro[2],
            1, localTimeMills)
    }
    override fun onGyroscopeWithTimestamp(
        gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
        getDefaultWorkThreadDispatcher().post(
            VdrGyroscopeTask(gyro, localTimeMills, timeStampMs)
        )
        // This is recorded under code 4, apart from the raw gyroscope's code 1, so the two streams
        // can be told apart in the recording.
        SensorRecorder.getInstance().record(
            gyro[0], gyro[1], gyro[2],
            4, localTimeMills)
    }

    override fun onPressureWithTime(pres: FloatArray?, localTimeMills: Long) {
        // A null array records nothing. Otherwise only the first value is kept, with zeros filling
        // the y and z slots.
        pres?.let {
            SensorRecorder.getInstance().record(
                it[0], 0.toFloat(), 0.toFloat(),
                2, localTimeMills)
        }
    }

    override fun onMagneticWithTimestamp(
        mag: FloatArray, localTimeMills: Long, timeStampMs: Long
    ) {
        // Magnetic samples only go to the recorder. No task is posted for them.
        SensorRecorder.getInstance().record(
            mag[0], mag[1], mag[2],
            3, localTimeMills)
    }

    override fun onRawGyroscope(
        gyro: FloatArray?
    ) {
    }

    override fun onOrientation(
        x: Float, y: Float,
        z: Float, localTimeMills: Long, timeStamp: Long
    ) {
        // Unlike the array callbacks, the three values are copied into the task as primitive
        // floats, so later changes to the caller's data cannot reach it.
        getDefaultWorkThreadDispatcher().post(
            VdrOrientationTask(
                x, y, z, localTimeMills
            )
        )
        SensorRecorder.getInstance().record(x, y, z,
            5, localTimeMills)
    }

    override fun onPressure(pres: FloatArray?) {
    }

    override fun onMagnetic(mag: FloatArray?) {
    }

    override fun onGyroscopeWithTime(
        gyro: FloatArray?, localTimeMills: Long
    ) {
    }

    override fun onAcceleration(acc: FloatArray?) {
    }

    override fun onAccelerationWithTime(acc: FloatArray, localTimeMills: Long) {
    }

    override fun onRawGyroscopeWithTime(gyro: FloatArray?, localTimeMills: Long) {
    }

    override fun onAccelerationWithTimestamp(
        acc: FloatArray, localTimeMills: Long, timeStampMs: Long) {
        // As with the gyroscope, the task holds the array reference. Recording happens at once on
        // the calling thread, under code 0.
        getDefaultWorkThreadDispatcher().post(
            VdrAccelerationTask(acc, localTimeMills, timeStampMs)
        )
        SensorRecorder.getInstance().record(
            acc[0], acc[1], acc[2],
            0, localTimeMills)
    }

    class VdrAccelerationTask(
        private val values: FloatArray, private val localTimeMills: Long, private val timeStampMs: Long
    ) :
        Runnable {

        override fun run() {
            JniUtils.updateAcceleration(values, localTimeMills, timeStampMs)
        }
    }

    class VdrGyroscopeRawTask(
        private val values: FloatArray, private val localTimeMills: Long, private val timeStampMs: Long
    ) :
        Runnable {
        override fun run() {
            JniUtils.updateGyroscopeRaw(values, localTimeMills, timeStampMs)
        }
    }

    class VdrGyroscopeTask(
        private val values: FloatArray, private val localTimeMills: Long, private val timeStampMs: Long
    ) :
        Runnable {
        override fun run() {
            JniUtils.updateGyroscope(values, localTimeMills, timeStampMs)
        }
    }

    class VdrOrientationTask(
        private val x: Float,
        private val y: Float,
        private val z: Float,
        private val timeStamp: Long
    ) : Runnable {
        override fun run() {
            JniUtils.updateOrientation(x, y, z, timeStamp)
        }
    }
}
