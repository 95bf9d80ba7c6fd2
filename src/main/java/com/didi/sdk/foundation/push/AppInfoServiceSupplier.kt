/*
 * Returns AppEnvironment.getInstance() on each call, typed as a no-argument function.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppEnvironment

object AppInfoServiceSupplier : () -> AppEnvironment {
    override fun invoke(): AppEnvironment {
        return AppEnvironment.getInstance()
    }
}
