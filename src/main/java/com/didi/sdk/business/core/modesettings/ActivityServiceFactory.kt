/*
 * Zero-argument provider returning TopActivityProvider.getInstance(), fetched anew on every invoke
 * rather than cached here.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TopActivityProvider as ActivityService

internal object ActivityServiceFactory : (() -> ActivityService) {

    override fun invoke(): ActivityService {
        return ActivityService.getInstance()
    }
}
