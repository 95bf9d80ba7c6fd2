package com.didi.sdk.business.core.modesettings

import push.PushService

/**
 * Supplier typed () -> PushService; every call asks getInstance, caching nothing.
 */
internal object PushServiceFactory : () -> PushService {

    override fun invoke(): PushService {
        return PushService.getInstance()
    }
}
