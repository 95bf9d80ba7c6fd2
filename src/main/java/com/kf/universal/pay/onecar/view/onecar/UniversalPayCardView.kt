/*
 * Abstract base card; its subclasses add nothing, so all behaviour lives here. update stores the
 * GoodsInfo and shows its texts. The click handler toggles that same object's selected field in
 * place and then notifies the listeners, so the caller's GoodsInfo reflects the tap.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.util.DisplayUtils
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * A goods card shown inside a fee row: its title and sub-title; a tap flips whether the goods is
 * chosen and tells the listeners the goods id and the new state (1 chosen, 0 not).
 */
abstract class UniversalPayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ICardView {

    private val titleView = TextView(context)
    private val subTitleView = TextView(context)
    /**
     * Adding the same listener twice makes it hear each tap twice.
     */
    private val listeners = ArrayList<ICardView.CardListener>()
    private var info: GoodsInfo? = null

    init {
        orientation = VERTICAL
        val padding = DisplayUtils.dp2px(context, 8f)
        setPadding(padding, padding, padding, padding)
        titleView.textSize = 14f
        subTitleView.textSize = 12f
        addView(titleView)
        addView(subTitleView)
        setOnClickListener {
            // Before update, or after update(null), taps do nothing.
            val goods = info ?: return@setOnClickListener
            // Any value other than 1 becomes 1, so 0 goes to 1 and 1 goes to 0.
            goods.selected = if (goods.selected == 1) 0 else 1
            // Iterating over a copy means a listener that adds another one cannot cause a
            // ConcurrentModificationException.
            for (listener in ArrayList(listeners)) {
                listener.onClick(goods.goodsId, goods.selected)
            }
        }
    }

    override fun update(info: GoodsInfo?) {
        this.info = info
        titleView.text = info?.title ?: ""
        subTitleView.text = info?.subTitle ?: ""
        // update(null) hides the card, and a later non-null update shows it again.
        visibility = if (info == null) GONE else VISIBLE
    }

    override fun addListener(listener: ICardView.CardListener) {
        listeners.add(listener)
    }
}
