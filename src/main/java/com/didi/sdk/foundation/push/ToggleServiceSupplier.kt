/*
 * Function object returning ApolloServiceProvider.getInstance() on every call, holding no
 * reference itself.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ApolloServiceProvider

object ToggleServiceSupplier : () -> ApolloServiceProvider {
    override fun invoke(): ApolloServiceProvider {
        return ApolloServiceProvider.getInstance()
    }
}
