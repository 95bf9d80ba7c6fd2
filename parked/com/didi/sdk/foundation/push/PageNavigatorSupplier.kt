/*
 * Exposes MiniAppRouter.getInstance() as a () -> MiniAppRouter function through one shared
 * companion instance, with no caching.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.MiniAppRouter

private class PageNavigatorSupplier : () -> MiniAppRouter {
  override fun invoke(): MiniAppRouter {
    return MiniAppRouter.getInstance()
  }

  companion object {
    val pageNavigatorProvider = PageNavigatorSupplier()
  }
}
