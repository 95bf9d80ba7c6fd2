/*
 * Vertical stack built in code: an arrow, a rounded translucent body holding the text and a close
 * control, then a second arrow. Properties are initialised in declaration order before init, so
 * all four views exist when init adds them in stack order. Both arrows stay in the layout, and
 * bindData decides which one is visible.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.util.DisplayUtils

/**
 * The bubble that invites the user to sign password-free pay for a pay-method row: the guide text
 * and a close button. Under a row it points up at it; for the last row it sits above and points
 * down.
 */
class PayGuideSignBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val arrowUp = arrow("\u25B2")
    private val contentView = TextView(context)
    private val closeView = TextView(context)
    private val arrowDown = arrow("\u25BC")

    init {
        orientation = VERTICAL
        val body = LinearLayout(context)
        body.orientation = HORIZONTAL
        body.gravity = Gravity.CENTER_VERTICAL
        // 8dp of padding horizontally and half of that vertically. The close control gets the same
        // 8dp on its left to keep it apart from the text.
        val padding = DisplayUtils.dp2px(context, 8f)
        body.setPadding(padding, padding / 2, padding, padding / 2)
        body.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = DisplayUtils.dp2px(context, 4f).toFloat()
        }
        contentView.setTextColor(Color.WHITE)
        contentView.textSize = 12f
        closeView.text = "\u00D7"
        closeView.setTextColor(Color.WHITE)
        closeView.textSize = 14f
        closeView.setPadding(padding, 0, 0, 0)
        body.addView(contentView)
        body.addView(closeView)
        addView(arrowUp)
        addView(body)
        addView(arrowDown)
    }

    /**
     * Each arrow uses the body's colour and sits at the end with a 16dp margin. It carries its own
     * layout params, which addView keeps.
     */
    private fun arrow(text: String): TextView = TextView(context).apply {
        this.text = text
        setTextColor(Color.parseColor("#CC000000"))
        textSize = 8f
        gravity = Gravity.END
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = DisplayUtils.dp2px(context, 16f)
        }
    }

    /** Shows [content]; [onClose] runs when the user closes the bubble. */
    fun bindData(content: String?, isLast: Boolean, onClose: () -> Unit) {
        contentView.text = content ?: ""
        // Before the first bindData, both arrows are visible.
        arrowUp.visibility = if (isLast) GONE else VISIBLE
        arrowDown.visibility = if (isLast) VISIBLE else GONE
        // A close tap only runs onClose; hiding or removing the bubble is up to it. Each bindData
        // replaces the previous handler.
        closeView.setOnClickListener { onClose() }
    }
}
