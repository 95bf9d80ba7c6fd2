/*
 * Holds the application and an optional callback for the dialog service. The inline build helper
 * runs the caller's block on a new Builder and then returns the finished config, whose fields
 * cannot be reassigned.
 */
package com.didi.sdk.business.api.model.dialog

import android.app.Activity
import android.app.Application
import com.didi.sdk.business.api.DialogServiceProvider

class DialogConfig(
    val app: Application,
    val callback: Callback?,
) {
    companion object {
        inline fun build(block: Builder.() -> Unit): DialogConfig {
            return Builder()
                .apply(block)
                .build()
        }
    }

    class Builder {
        /**
         * Must be set with app() before build(); reading an unset lateinit property throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        /**
         * Stays null unless callback() is called, so a built config may carry no callback.
         */
        private var callback: Callback? = null

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun callback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun build() = DialogConfig(
            app = app,
            callback = callback,
        )
    }

    interface Callback {
        fun handleButtonSchemeClick(
            activity: Activity,
            buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo,
        )

        fun notifyDialogAction(params: Map<String, Any?>)
    }
}
