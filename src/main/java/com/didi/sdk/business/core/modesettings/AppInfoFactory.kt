/*
 * Zero-argument function object yielding AppInfo.getInstance() each time it is invoked.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfo

internal object AppInfoFactory : (() -> AppInfo) {

    override fun invoke() = AppInfo.getInstance()
}
