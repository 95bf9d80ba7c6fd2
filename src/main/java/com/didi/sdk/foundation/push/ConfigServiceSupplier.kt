/*
 * Function object handing back ConfigService.getInstance() each time, without holding it.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigService

object ConfigServiceSupplier : () -> ConfigService {
    override fun invoke(): ConfigService {
        return ConfigService.getInstance()
    }
}
