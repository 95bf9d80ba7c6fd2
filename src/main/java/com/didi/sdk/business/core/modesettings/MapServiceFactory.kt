/*
 * Zero-argument function object returning MapService.getInstance() each time it is invoked.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService

internal object MapServiceFactory : (() -> MapService) {

    override fun invoke(): MapService {
        return MapService.getInstance();
    }
}
