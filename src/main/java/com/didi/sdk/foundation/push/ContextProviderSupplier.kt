/*
 * Passes ContextProvider.getInstance() around as a () -> ContextProvider; contextProviderFactory
 * is the shared instance that callers use.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ContextProvider

private class ContextProviderSupplier : () -> ContextProvider {
  override fun invoke(): ContextProvider = ContextProvider.getInstance()

  companion object {
    val contextProviderFactory = ContextProviderSupplier()
  }
}
