/*
 * Sets up the shared toast helper once at startup from a builder holding the application and toast
 * style 2, so later toasts use this configuration.
 */
package com.peltelin.driver.app.third.toast

import android.app.Application
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.api.twohundredfortyninejqmaw.twohundredfortyninejqmaw.ToastConfig
import kotlin.jvm.JvmStatic

object ToastInitHelper {

    private const val TAG = "ToastInitHelper"

    @JvmStatic
    fun init(app: Application) {
        ToastHelper2.getInstance().init(
            ToastConfig.Builder()
                .app(app)
                .toastStyle(2)
                .build()
        )
    }
}
