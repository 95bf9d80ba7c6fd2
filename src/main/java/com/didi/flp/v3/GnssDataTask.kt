/*
 * The array is kept by reference, so changes made to it before run reach native code.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/**
 * Passes one block of raw GNSS data to native code on the work thread.
 */
class GnssDataTask(private val data: ByteArray) : Runnable {
    override fun run() {
        JniUtils.setGnssData(data)
    }
}
