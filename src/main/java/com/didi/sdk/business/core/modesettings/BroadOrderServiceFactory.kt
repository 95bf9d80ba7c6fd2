/*
 * Implements () -> BroadOrderBusinessService so callers taking a provider function receive
 * BroadOrderBusinessService.getInstance() on each call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

internal object BroadOrderServiceFactory : (() -> BroadOrderBusinessService) {

    override fun invoke(): BroadOrderBusinessService {
        return BroadOrderBusinessService.getInstance()
    }
}
