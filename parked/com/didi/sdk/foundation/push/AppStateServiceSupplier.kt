/*
 * Function object returning AppStateService.getInstance() on every call, with no caching here.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppStateService

object AppStateServiceSupplier : () -> AppStateService {
    override fun invoke(): AppStateService {
        return AppStateService.getInstance()
    }
}
