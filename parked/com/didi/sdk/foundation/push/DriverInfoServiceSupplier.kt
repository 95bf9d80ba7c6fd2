/*
 * Passes on DriverInfoService.getInstance() each time it is invoked, storing no reference.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.DriverInfoService

object DriverInfoServiceSupplier : () -> DriverInfoService {
    override fun invoke(): DriverInfoService {
        return DriverInfoService.getInstance()
    }
}
