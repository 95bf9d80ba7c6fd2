/*
 * Returns AppContextProvider.getInstance() on every invoke, so callers need no direct static
 * access.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppContextProvider

object ContextProviderServiceSupplier : () -> AppContextProvider {
    override fun invoke(): AppContextProvider {
        return AppContextProvider.getInstance()
    }
}
