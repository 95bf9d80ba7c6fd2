/*
 * Implements Function0<AppState>; each invoke() returns AppState.getInstance() with no caching or
 * extra logic.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppState

private class AppStateSupplier : Function0<AppState> {
  override fun invoke(): AppState = AppState.getInstance()

  companion object {
    val appStateProvider = AppStateSupplier()
  }
}
