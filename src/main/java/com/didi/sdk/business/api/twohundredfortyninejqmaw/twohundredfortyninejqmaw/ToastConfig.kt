/*
 * Pairs the application with a toast style int; the inline build helper applies a block to a
 * Builder, which then constructs the config.
 */
package com.didi.sdk.business.api.twohundredfortyninejqmaw.twohundredfortyninejqmaw

import android.app.Application

class ToastConfig(
    val app: Application,
    @ToastStyle
    val toastStyle: Int,

) {
    companion object {
        inline fun build(block: Builder.() -> Unit): ToastConfig {
            return Builder()
                .apply(block)
                .build()
        }
    }

    class Builder {
        private lateinit var app: Application

        /**
         * Defaults to 2, the same value as ToastStyle.KF, when toastStyle() is never called.
         */
        @ToastStyle
        private var toastStyle: Int = 2

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun toastStyle(@ToastStyle toastStyle: Int): Builder {
            this.toastStyle = toastStyle
            return this
        }

        fun build() = ToastConfig(app, toastStyle)
    }
}
