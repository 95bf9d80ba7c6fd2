/*
 * Draws a horizontal row with one equal-width text cell per non-null entry, meant to sit in a
 * RecyclerView. Each bind clears the row and rebuilds it from the given list. A tap sends the
 * cell's jump url through BusinessRouter, unless DoubleClickUtil reports a fast repeat.
 */
package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.tools.utils.DoubleClickUtil

/**
 * The row of entries of the home list (金刚位): one cell per entry, its title; a tap opens the
 * entry's page.
 */
class HomeJinGangView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Twelve density-independent pixels on every side; at density 2.0 this is 24 px.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    /** Null entries are left out; no entries empties the row. */
    fun bind(items: List<HomePageInfo.Item?>?, position: Int) {
        // Clearing first lets a recycled row be bound again without keeping the previous cells.
        removeAllViews()
        items.orEmpty().filterNotNull().forEach { item ->
            addView(TextView(context).apply {
                text = item.title ?: ""
                gravity = Gravity.CENTER
                setOnClickListener {
                    if (!DoubleClickUtil.isFastDoubleClick()) {
                        BusinessRouter.getInstance().openUrl(context, item.jumpUrl)
                    }
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
