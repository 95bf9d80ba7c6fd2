/*
 * A dialog fragment that styles its window from a DialogConfig. setConfig stores the config.
 * onCreate sets a no-title style. onStart reads the config to wire back-key handling, dimming,
 * animation, gravity, size, a transparent background and cancel behaviour. Since the window is
 * configured only in onStart, setConfig must run before the dialog starts for its values to apply.
 */
package com.didi.sdk.tools.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.R

/**
 * desc : 简单styleDialogFragment，如有特殊布局请继承BaseDialogFragment并自己设置样式
 */
open class SimpleBaseDialogFragment : BaseDialogFragment() {

    /**
     * Starts with the Builder defaults: bottom placement, dim 0.4, cancelable, and not canceled by
     * an outside touch.
     */
    private var config = DialogConfig.build { }
    fun setConfig(config: DialogConfig) {
        this.config = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.KfDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Only the back key's release reaches the listener, and its result is
                    // returned. True consumes the event; with no listener, false lets the dialog's
                    // default back handling run.
                    config.backListener?.invoke() ?: false
                } else {
                    false
                }
            }

            window?.apply {
                this.attributes = attributes?.apply {
                    dimAmount = config.dimAmount
                    // FLAG_DIM_BEHIND must be set for dimAmount to take visible effect.
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    // Any direction other than CENTER, including an unrecognised int, falls to the
                    // bottom animation and, below, bottom gravity.
                    windowAnimations = if (config.dialogDirection == DialogConfig.DialogDirection.CENTER) {
                        R.style.HHCommonCenterNoticeDialogAnimStyle
                    } else {
                        R.style.HHCommonBottomDialogAnimStyle
                    }

                    gravity = if (config.dialogDirection == DialogConfig.DialogDirection.CENTER) {
                        Gravity.CENTER
                    } else {
                        Gravity.BOTTOM
                    }

                    // Sizes go straight into the layout params: pixels, or MATCH_PARENT (-1) or
                    // WRAP_CONTENT (-2). The builder default of 0 keeps the window's own size.
                    if (config.width != 0) width = config.width
                    if (config.height != 0) height = config.height
                }
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Both flags come from the config.
            setCanceledOnTouchOutside(config.isCanceledOnTouchOutside)
            setCancelable(config.isCancelable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The private constructor means instances come only from Builder.build or the companion build.
     */
    open class DialogConfig private constructor(
        val dimAmount: Float,
        val isCanceledOnTouchOutside: Boolean,
        val isCancelable: Boolean,
        @DialogDirection val dialogDirection: Int,
        val width: Int,
        val height: Int,
        val backListener: (() -> Boolean)?
    ) {

        companion object {
            /**
             * For example, build { dialogDirection = DialogDirection.CENTER } gives a centred
             * dialog with every other value at its Builder default.
             */
            inline fun build(block: Builder.() -> Unit): DialogConfig = Builder().apply(block).build()
        }

        /**
         * Source-retained, so the Int values it marks are not checked at runtime.
         */
        @MustBeDocumented
        @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
        @Retention(AnnotationRetention.SOURCE)
        annotation class DialogDirection {
            companion object {
                const val BOTTOM = 1
                const val CENTER = 2
            }
        }

        class Builder {
            var dimAmount: Float = 0.4F
            var isCanceledOnTouchOutside: Boolean = false
            var isCancelable: Boolean = true
            var dialogDirection: Int = DialogDirection.BOTTOM
            var width: Int = 0
            var height: Int = 0
            var backListener: (() -> Boolean)? = null

            fun build(): DialogConfig = DialogConfig(
                dimAmount, isCanceledOnTouchOutside,
                isCancelable, dialogDirection, width, height, backListener
            )
        }
    }
}
