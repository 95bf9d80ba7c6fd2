/*
 * Wraps ConfigInfo.getInstance() as a no-argument function; each call fetches again, with nothing
 * cached.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigInfo

private class ConfigInfoSupplier : () -> ConfigInfo {
  override fun invoke(): ConfigInfo = ConfigInfo.getInstance()

  companion object {
    val configInfoProvider = ConfigInfoSupplier()
  }
}
