/*
 * Zero-argument provider that returns TrackApi.getInstance() on every call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TrackApi

internal object TrackerFactory : (() -> TrackApi) {

    override fun invoke(): TrackApi {
        return TrackApi.getInstance();
    }
}
