/*
 * Caps the height spec before RecyclerView does its own measuring.
 */
package com.didi.sdk.tools.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its rows up to [maxHeight] pixels and scrolls beyond it (no limit
 * while maxHeight is 0 or less).
 */
open class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Defaults to 360 dp in pixels, for example 1080 at density 3.0.
     */
    var maxHeight: Int = (context.resources.displayMetrics.density * 360).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val limited = if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightSpec)
            val mode = MeasureSpec.getMode(heightSpec)
            // UNSPECIFIED or a larger bound becomes AT_MOST maxHeight, and a smaller spec passes
            // through; for example, EXACTLY 200 with a cap of 1080 stays 200.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            else heightSpec
        } else heightSpec
        super.onMeasure(widthSpec, limited)
    }
}
