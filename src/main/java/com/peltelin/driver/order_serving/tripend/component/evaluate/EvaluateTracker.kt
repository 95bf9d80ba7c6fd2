/*
 * Singleton holding one tracking call: the satisfaction click event, whose state_evaluate
 * parameter is the state of the tapped choice.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.OmegaTracker

/**
 * Tracking events of the trip evaluation.
 */
object EvaluateTracker {

    /** The driver tapped a satisfaction choice (its state). */
    @JvmStatic
    fun trackSatisfaction(stateEvaluate: Int) {
        OmegaTracker.getInstance().trackEvent(
            "hh_tripfinish_satisfaction_ck",
            hashMapOf<String, Any?>("state_evaluate" to stateEvaluate)
        )
    }
}
