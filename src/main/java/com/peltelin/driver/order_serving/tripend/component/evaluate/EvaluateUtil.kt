/*
 * Sends an option state to ServingOmegaUtil tracking, reduced to 1 or 0.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil
import kotlin.jvm.JvmStatic

class EvaluateUtil {

    companion object {

        @JvmStatic
        fun setOptionState(option_state: Int) {
            // Only exactly 1 is sent as 1, so inputs such as 0, 2 or -1 are all sent as 0.
            ServingOmegaUtil.trackOptionState(if (option_state == 1) 1 else 0)
        }

    }

}
