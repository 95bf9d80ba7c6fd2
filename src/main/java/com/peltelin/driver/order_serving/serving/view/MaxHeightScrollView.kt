/*
 * Wraps ScrollView so its measured height can be capped, from the maxHeight XML attribute or
 * setMaxHeight.
 */
package com.peltelin.driver.order_serving.serving.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.peltelin.driver.R

/**
 * 可以设置最大高度后的 ScrollView
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * Height cap in pixels; zero or negative disables the cap.
     */
    var maxH = 0
    fun setMaxHeight(height: Int) {
        maxH = height
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // Falls back to 0 when the attribute is absent; match_parent and wrap_content give
        // negative values, so no cap.
        maxH = a.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, maxH)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's height spec: with maxH 300 the view measures at most 300 px, even
        // if the parent offered 500 or only 200.
        val heightSpec =
            if (maxH > 0) MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
