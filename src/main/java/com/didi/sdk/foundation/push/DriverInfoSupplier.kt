/*
 * Supplies CommonParams.getInstance() as a no-argument function; driverInfoProvider is the single
 * shared supplier instance.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.CommonParams

private class DriverInfoSupplier : () -> CommonParams {
  override fun invoke(): CommonParams = CommonParams.getInstance()

  companion object {
    val driverInfoProvider = DriverInfoSupplier()
  }
}
