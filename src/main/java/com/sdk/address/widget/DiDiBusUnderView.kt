/*
 * A plain View whose only drawing is one rectangle over its whole size in the paint colour;
 * setUnderColor changes that colour and asks for a redraw.
 */
package com.sdk.address.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The coloured line under a transit chip; it fills its own bounds with the under colour.
 */
class DiDiBusUnderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Transparent until setUnderColor is called, so by default the view draws nothing visible.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    /** color as #RRGGBB / #AARRGGBB; a malformed string throws IllegalArgumentException. */
    fun setUnderColor(color: String?) {
        paint.color = Color.parseColor(color)
        // invalidate schedules onDraw, so the new colour shows on the next frame.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
