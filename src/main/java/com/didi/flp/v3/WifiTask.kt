/*
 * A Runnable that holds one Wi-Fi location and forwards that same object to native code each time
 * it runs.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

/**
 * Passes one Wi-Fi fix to native code on the work thread.
 */
class WifiTask(private val didiWifiLocation: DidiWifiLocation) : Runnable {
    override fun run() {
        JniUtils.updateWifiLocation(didiWifiLocation)
    }
}
