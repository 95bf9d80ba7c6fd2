/*
 * Wraps a fixed message as a no-argument function that shows it as a toast.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ToastHelper2

class InviteFailAction(private val msg: String) : () -> Unit {
    override fun invoke() {
        ToastHelper2.getInstance().showToast(msg)
    }
}
