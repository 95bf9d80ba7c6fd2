/*
 * Provider function delegating every invoke to BusinessContext.getInstance(), holding no state of
 * its own.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessContext

internal object ContextFactory : (() -> BusinessContext) {

    override fun invoke(): BusinessContext {
        return BusinessContext.getInstance()
    }
}
