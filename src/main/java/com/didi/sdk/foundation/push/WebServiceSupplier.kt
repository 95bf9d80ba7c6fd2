/*
 * Supplies BusinessRouter.getInstance() each time it is invoked, caching nothing.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.BusinessRouter

object WebServiceSupplier : () -> BusinessRouter{
    override fun invoke(): BusinessRouter {
        return BusinessRouter.getInstance()
    }
}
