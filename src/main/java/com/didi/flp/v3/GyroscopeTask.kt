/*
 * Runnable holding one gyroscope sample with its timestamp and offset, passed unchanged to
 * JniUtils.updateGyroscope.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class GyroscopeTask(
    private val values: FloatArray,
    private val timestamp: Long,
    private val offset: Long
) : Runnable {
    override fun run() {
        JniUtils.updateGyroscope(values, timestamp, offset)
    }
}
