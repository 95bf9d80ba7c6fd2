/*
 * Supplies Toggle.getInstance() as a function; the companion holds one reusable supplier object.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.Toggle

private class ToggleSupplier : () -> Toggle {
  override fun invoke(): Toggle = Toggle.getInstance()

  companion object {
    val toggleProvider = ToggleSupplier()
  }
}
