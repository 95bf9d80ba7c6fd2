/*
 * Vertical LinearLayout built in code: a horizontal row of name, value, checkbox and arrow, with a
 * FrameLayout under it for a card. bind sets the texts, the value colour and which right-hand
 * control shows. The checkbox image comes only from setCheckboxSelected and the card only from
 * setCardView, so a reused row needs both calls for every item. Otherwise it keeps the previous
 * item's image and card.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.DisplayUtils
import com.kf.universal.pay.onecar.view.onecar.ICardView

/**
 * One fee/deduction row of the cashier's top area: the fee's name and value, on the right either a
 * checkbox (a checkable deduction) or an arrow (a deduction with its own page), and under the row
 * the goods card of its channel, when one is set.
 */
class UniversalTopAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val nameView = TextView(context)
    private val valueView = TextView(context)
    private val checkboxView = ImageView(context)
    private val arrowView = TextView(context)
    private val cardContainer = FrameLayout(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // 12dp of padding in pixels. Half of that pixel value, using integer division (36 px gives
        // 18 px at density 3), separates the checkbox and the arrow from what precedes them.
        val padding = DisplayUtils.dp2px(context, 12f)
        row.setPadding(padding, padding, padding, padding)
        nameView.textSize = 14f
        valueView.textSize = 14f
        arrowView.text = ">"
        arrowView.textSize = 14f
        val box = DisplayUtils.dp2px(context, 20f)
        // Width 0 with weight 1 gives the name all the space left over, which pushes value,
        // checkbox and arrow to the right edge.
        row.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(checkboxView, LayoutParams(box, box).apply { marginStart = padding / 2 })
        row.addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = padding / 2 })
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(cardContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Starts with both right-hand controls and the card hidden, until bind and setCardView
        // decide.
        reset()
    }

    /**
     * Shows [item]: with [hasLink] the arrow that opens its deduction page, otherwise the checkbox
     * when the item is checkable. [isSaveCard] marks a cashier that sells a save card; its values
     * are then highlighted.
     */
    fun bind(item: UniversalViewModel.TotalFeeItem, hasLink: Boolean, isSaveCard: Boolean) {
        nameView.text = item.name ?: ""
        valueView.text = item.value ?: ""
        // Both branches set a colour, so a reused row never keeps the highlight of an earlier
        // save-card item.
        valueView.setTextColor(if (isSaveCard) Color.parseColor("#FF6435") else Color.BLACK)
        arrowView.visibility = if (hasLink) View.VISIBLE else View.GONE
        // A link wins over checkable, so at most one of arrow and checkbox shows. Neither shows
        // when the item has no link and is not checkable.
        checkboxView.visibility = if (!hasLink && item.checkable) View.VISIBLE else View.GONE
    }

    fun setCheckboxSelected(selected: Boolean) {
        // bind never sets this image, so a checkable row shows an empty box area until this is
        // called.
        checkboxView.setImageResource(if (selected) R.drawable.auth_btn_check_select else R.drawable.auth_btn_check_unselect)
    }

    /** Listens to the right-hand control: the checkbox, or the arrow of a linked row. */
    fun setCheckboxOnClickListener(listener: View.OnClickListener?) {
        // The same listener serves both controls, and bind shows at most one of them. Passing null
        // removes the listener from both.
        checkboxView.setOnClickListener(listener)
        arrowView.setOnClickListener(listener)
    }

    /** Puts [cardView] (a view) under the row in place of the previous card; null leaves none. */
    fun setCardView(cardView: ICardView?) {
        cardContainer.removeAllViews()
        // An ICardView that is not a View is handled like null.
        val view = cardView as? View
        if (view != null) {
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            cardContainer.addView(view)
        }
        // With no card the container is GONE, so the row takes no extra height.
        cardContainer.visibility = if (view != null) View.VISIBLE else View.GONE
    }

    /** Empties the row for the next item. */
    fun reset() {
        // Only texts, control visibility and the card are cleared. The click listener and the
        // checkbox image stay as they were.
        nameView.text = ""
        valueView.text = ""
        checkboxView.visibility = View.GONE
        arrowView.visibility = View.GONE
        setCardView(null)
    }
}
