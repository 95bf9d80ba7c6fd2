/*
 * Holds one three-axis acceleration sample and two timestamps as a Runnable that hands them to
 * JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class VdrAccelerationV3Task(
    private val x: Float,
    private val y: Float,
    private val z: Float,
    private val timeStamp: Long,
    private val localTime: Long
) :
    Runnable {

    override fun run() {
        JniUtils.updateAccelerationV3(x, y, z, timeStamp, localTime)
    }
}
