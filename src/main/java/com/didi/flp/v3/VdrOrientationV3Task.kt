/*
 * Holds three orientation values and one timestamp as a Runnable that passes them to
 * JniUtils.updateOrientation.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class VdrOrientationV3Task(
    private val x: Float,
    private val y: Float,
    private val z: Float,
    private val timeStamp: Long
) :
    Runnable {
    override fun run() {
        JniUtils.updateOrientation(x, y, z, timeStamp)
    }
}
