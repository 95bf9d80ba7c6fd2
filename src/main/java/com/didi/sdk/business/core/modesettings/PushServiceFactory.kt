/*
 * Provider of notify.PushManager, imported as PushService, delegating each invoke to its
 * getInstance().
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.notify.PushManager as PushService

internal object PushServiceFactory : () -> PushService {

    override fun invoke(): PushService {
        return PushService.getInstance()
    }
}
