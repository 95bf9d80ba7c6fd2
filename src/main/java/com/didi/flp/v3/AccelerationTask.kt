/*
 * Runnable holding one acceleration sample with its timestamp and offset, passed unchanged to
 * JniUtils.updateAcceleration.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class AccelerationTask(
    private val values: FloatArray,
    private val timestamp: Long,
    private val offset: Long
) : Runnable {
    override fun run() {
        JniUtils.updateAcceleration(values, timestamp, offset)
    }
}
