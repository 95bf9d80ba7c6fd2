/*
 * Adds the map from globalParamsGetter to each experiment request's parameters.
 */
package com.didi.sdk.foundation.apollo.core

import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams

/**
 * apollo拉取实验时的额外的参数
 */
class RequestHandlerImpl(private val globalParamsGetter: () -> Map<String, Any?>) : RequestHandler() {

    /**
     * The getter is called on each request, and putAll replaces any existing entries with the same
     * keys.
     */
    override fun fillParams(requestParams: RequestParams) {
        requestParams.params.putAll(globalParamsGetter())
    }
}
