/*
 * Lets callers pass RequestEnv around as a function value; each invoke() calls
 * RequestEnv.getInstance() again.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.RequestEnv

private class RequestEnvSupplier : () -> RequestEnv {
  override fun invoke(): RequestEnv = RequestEnv.getInstance()

  companion object {
    val requestEnvProvider = RequestEnvSupplier()
  }
}
