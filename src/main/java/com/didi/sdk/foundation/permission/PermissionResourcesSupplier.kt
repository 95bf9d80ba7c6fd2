/*
 * Supplies Resources from the app context, which AppContextProvider looks up again on each invoke.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources

import com.didi.sdk.business.api.AppContextProvider

object PermissionResourcesSupplier: () -> Resources {
    override fun invoke(): Resources {
        return AppContextProvider.getInstance().getAppContext().resources
    }
}
