/*
 * Turns off accessibility for the views listed in a config, which is filled in through a Builder
 * lambda passed to AccessibilityConfig.build. configAccessibility then walks that list and strips
 * each view in turn.
 */
package com.didi.sdk.tools.utils.accessibility

import android.view.View

object AccessibilityHelper {

    @JvmStatic
    fun configAccessibility(config: AccessibilityConfig) {
        if (config.disabledViews.isEmpty()) {
            return
        }
        for (view in config.disabledViews) {
            disabledViewAccessibility(view)
        }
    }

    private fun disabledViewAccessibility(view: View) {
        // This flag covers only the view itself; its children keep their own importance setting.
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // Any existing delegate on the view is replaced by this wrapper around a fresh default
        // delegate.
        view.accessibilityDelegate = DisabledViewDelegate(View.AccessibilityDelegate())
    }

    class AccessibilityConfig private constructor(val disabledViews: List<View>) {

        companion object {

            fun build(block: Builder.() -> Unit): AccessibilityConfig {
                val builder = Builder()
                builder.block()
                return builder.build()
            }
        }

        class Builder {

            var disabledViews: List<View> = emptyList()

            fun build() = AccessibilityConfig(this.disabledViews)
        }
    }
}
