/*
 * Builds five TextViews in code, stacked top to bottom as title, subtitle, start, end and tag.
 * bind sets every one of them each time, so a rebind leaves nothing of the previous order.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI
import com.didi.sdk.business.core.broadorder.model.BroadOrderPoi

/**
 * 播单卡片的订单信息：标题、副标题、起点、终点、订单标签。
 */
class OrderCardInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val startView = TextView(context)
    private val endView = TextView(context)
    private val tagView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(startView)
        addView(endView)
        addView(tagView)
    }

    /**
     * A null order blanks every line.
     */
    fun bind(order: BroadOrderI?) {
        titleView.text = order?.title.orEmpty()
        subtitleView.text = order?.subtitle.orEmpty()
        // Names are read only from BroadOrderPoi, so any other Poi implementation shows an empty
        // line, as a missing name does.
        startView.text = (order?.startPoi as? BroadOrderPoi)?.name.orEmpty()
        endView.text = (order?.endPoi as? BroadOrderPoi)?.name.orEmpty()
        tagView.text = if (order?.isShowTag == true) order.orderTag.orEmpty() else ""
    }
}
