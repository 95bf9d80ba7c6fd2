/*
 * Supplies CityManager.getInstance() as a () -> CityManager; locationProviderFactory holds the one
 * shared supplier, which fetches again on each call.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.CityManager

private class LocationProviderSupplier : () -> CityManager {
  override fun invoke(): CityManager = CityManager.getInstance()

  companion object {
    val locationProviderFactory = LocationProviderSupplier()
  }
}
