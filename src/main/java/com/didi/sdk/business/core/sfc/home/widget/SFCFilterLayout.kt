/*
 * A horizontal, centred row holding one label built in code. A tap notifies onItemClickListener
 * first and then runs onOpen. setText changes the label and always notifies
 * onFilterChangedListener, even when the text is unchanged or falls back to the default.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One filter of the SFC order list: a label showing the current choice. A tap tells the
 * OnItemClickListener (and whoever opens the choice); a new choice is set with setText and tells the
 * OnFilterChangedListener.
 */
class SFCFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnFilterChangedListener {
        fun onFilterChanged()
    }

    interface OnItemClickListener {
        fun onReceiveClick()
    }

    /**
     * The label is created here rather than inflated, so the layout needs no child views.
     */
    private val label = TextView(context)
    private var defaultText: CharSequence? = null
    var onFilterChangedListener: OnFilterChangedListener? = null
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Runs after onItemClickListener on each tap; when null, a tap only notifies.
     */
    var onOpen: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            onItemClickListener?.onReceiveClick()
            onOpen?.invoke()
        }
    }

    /** The text shown while nothing is chosen. */
    fun setDefaultText(text: CharSequence?) {
        // Stored so that a later empty setText can fall back to it.
        defaultText = text
        label.text = text
    }

    fun getText(): CharSequence = label.text

    fun setText(text: String) {
        // An empty string shows the default text again, for example the placeholder given to
        // setDefaultText; any non-empty text replaces it.
        label.text = if (text.isEmpty()) defaultText else text
        onFilterChangedListener?.onFilterChanged()
    }

    /** Shows the filter as chosen (highlighted) or not. */
    fun setSelectedState(selected: Boolean) {
        // The view's selected state drives any state-list background, while the label colour is
        // set directly below.
        isSelected = selected
        label.setTextColor(if (selected) Color.parseColor("#1586F0") else Color.parseColor("#333333"))
    }
}
