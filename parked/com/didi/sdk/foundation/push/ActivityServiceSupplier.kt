/*
 * Function object that calls ActivityService.getInstance() anew on each invoke, keeping nothing.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ActivityService

object ActivityServiceSupplier : () -> ActivityService {
    override fun invoke(): ActivityService {
        return ActivityService.getInstance()
    }
}
