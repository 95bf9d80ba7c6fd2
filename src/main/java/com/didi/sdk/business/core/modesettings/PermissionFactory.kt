/*
 * Provider of PermissionManager, imported as Permission, returning its getInstance() on every
 * invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PermissionManager as Permission

internal object PermissionFactory : (() -> Permission) {

    override fun invoke(): Permission {
        return Permission.getInstance()
    }
}
