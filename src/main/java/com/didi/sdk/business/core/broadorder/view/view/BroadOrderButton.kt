/*
 * Sets centred gravity, clickable and focusable in init, which runs after the superclass has read
 * the XML attributes, so these values win over the layout's. The class is open for
 * BroadOrderGrabButton.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 播单卡片上的次要按钮（拒绝、继续听单）。
 */
open class BroadOrderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }
}
