/*
 * Provider function returning CityManager.getInstance() on every call, with no caching in this
 * object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.CityManager

internal object LocServiceFactory : (() -> CityManager) {

    override fun invoke(): CityManager {
        return CityManager.getInstance();
    }
}
