/*
 * Wraps the app-wide toast helper under the same name, dropping null and empty text before
 * showing.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.ToastHelper as AppToastHelper

/**
 * Toasts of the order screens; an empty text shows nothing.
 */
object ToastHelper {

    @JvmStatic
    fun showToast(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        AppToastHelper.getInstance().showToast(text)
    }
}
