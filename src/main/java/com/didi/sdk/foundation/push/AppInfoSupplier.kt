/*
 * Implements Function0<AppInfo>, the same type as () -> AppInfo, and hands every call to
 * AppInfo.getInstance().
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfo

private class AppInfoSupplier : Function0<AppInfo> {
  override fun invoke(): AppInfo = AppInfo.getInstance()

  companion object {
    val appInfoProvider = AppInfoSupplier()
  }
}
