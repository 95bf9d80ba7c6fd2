/*
 * One-method callback; the implementer reloads the evaluation view when refresh is called.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.callback

/**
 * Told when an evaluation was submitted, so the evaluation view reloads.
 */
interface EvaluateRefreshCallback {
    fun refresh()
}
