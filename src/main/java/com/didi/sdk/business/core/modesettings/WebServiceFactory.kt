/*
 * Provider function returning WebRouter.getInstance() each time, keeping no reference of its own.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.WebRouter

internal object WebServiceFactory : (() -> WebRouter) {

    override fun invoke(): WebRouter {
        return WebRouter.getInstance()
    }
}
