/*
 * Runnable wrapper so the stage value reaches JniUtils on the thread that runs it.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/**
 * Passes the current order stage to native code on the work thread.
 */
class OrderStageTask(private val orderStage: Int) : Runnable {
    override fun run() {
        JniUtils.setOrderStage(orderStage)
    }
}
