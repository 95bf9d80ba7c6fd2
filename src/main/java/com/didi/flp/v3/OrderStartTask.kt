/*
 * Runnable wrapper carrying the flag and the order id together, so native code gets both in one
 * call.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/**
 * Tells native code that an order started (or ended, per the flag) on the work thread.
 */
class OrderStartTask(
    private val orderStartFlag: Int,
    private val orderId: String
) : Runnable {
    override fun run() {
        JniUtils.setOrderStart(orderStartFlag, orderId)
    }
}
