/*
 * Supplies the app name string, read from AppEnvironment afresh on every call.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppEnvironment

object PermissionNameSupplier: () -> String {
    override fun invoke(): String {
        return AppEnvironment.getInstance().getAppName()
    }
}
