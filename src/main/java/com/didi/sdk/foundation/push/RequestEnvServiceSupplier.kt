/*
 * Returns AppConfig.getInstance() whenever invoked, with no state kept here.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppConfig

object RequestEnvServiceSupplier : () -> AppConfig {
    override fun invoke(): AppConfig {
        return AppConfig.getInstance()
    }
}
