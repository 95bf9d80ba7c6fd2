/*
 * Supplies AppletNavigator.getInstance() on each invoke, exposed as a plain function type.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppletNavigator

object PageJumpServiceSupplier : () -> AppletNavigator {
    override fun invoke(): AppletNavigator {
        return AppletNavigator.getInstance()
    }
}
