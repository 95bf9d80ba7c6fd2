/*
 * Wraps children into rows. Setting tags or adapter rebuilds every child through the adapter,
 * onMeasure walks the children to find the row breaks and size the layout, and onLayout repeats
 * the same walk to place them. Both walks skip GONE children and put spacing between items and
 * between rows.
 */
package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lays out one view per tag in rows, wrapping to the next row when a row is full. The views are
 * made and bound by the [adapter]; the default one shows each tag's text in its colours.
 */
open class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface ITagFlowAdapter {
        fun onCreateView(parent: ViewGroup): View

        fun onBind(itemView: View, tag: ITag)
    }

    /**
     * Fixed at construction from the display density, for example 12 px at density 3.
     */
    private val spacing = dp(4f)

    /**
     * Assigning a new adapter re-renders the current tags with it.
     */
    var adapter: ITagFlowAdapter = TextTagAdapter()
        set(value) {
            field = value
            render()
        }

    /**
     * null shows nothing; each assignment re-renders, even with the same list.
     */
    var tags: List<ITag>? = null
        set(value) {
            field = value
            render()
        }

    private fun render() {
        // Every change drops all children and makes new views; no view is reused.
        removeAllViews()
        tags?.forEach { tag ->
            val view = adapter.onCreateView(this)
            adapter.onBind(view, tag)
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // Only a row that already holds an item breaks, so an item wider than the row sits
            // alone on its own row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            // For example, with maxWidth 100, spacing 12 and widths 40, 40, 30: row one is
            // 40+12+40 = 92, and 92+12+30 = 134 > 100, so 30 starts row two; usedWidth stays 92.
            lineWidth += (if (lineWidth > 0) spacing else 0) + w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            usedWidth = maxOf(usedWidth, lineWidth)
        }
        // Adds the last row, which the loop never closes; with no visible children the height
        // stays 0.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // Same break as in measuring, since x already includes the spacing after the previous
            // item.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + spacing
            lineHeight = maxOf(lineHeight, h)
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /** Shows the tag's text on a rounded background of its colours. */
    private class TextTagAdapter : ITagFlowAdapter {
        override fun onCreateView(parent: ViewGroup): View = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            // From a 4 dp unit, horizontal padding is 8 dp and vertical padding 2 dp.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
            setPadding(padding * 2, padding / 2, padding * 2, padding / 2)
        }

        override fun onBind(itemView: View, tag: ITag) {
            val textView = itemView as? TextView ?: return
            textView.text = tag.optText()
            // A missing or unparseable colour leaves the default text colour.
            parseColor(tag.optTextColor())?.let { textView.setTextColor(it) }
            val colors = tag.optBackgroundColors()
            if (colors != null && colors.isNotEmpty()) {
                // GradientDrawable needs at least two colours, so a single colour is doubled into
                // a flat fill.
                val stops = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors.toIntArray()
                textView.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, stops).apply {
                    cornerRadius = textView.resources.displayMetrics.density * 20f
                }
            }
        }

        // Missing, empty or unparseable text gives null; Color.parseColor throws on bad input, and
        // runCatching turns that into null.
        private fun parseColor(text: String?): Int? =
            text?.takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }
}
