/*
 * Function object that fetches LocationService.getInstance() anew on each call, caching nothing.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LocationService

object LocationServiceSupplier : () -> LocationService {
    override fun invoke(): LocationService {
        return LocationService.getInstance()
    }
}
