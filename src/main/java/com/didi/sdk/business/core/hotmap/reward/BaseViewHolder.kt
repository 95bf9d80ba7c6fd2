/*
 * Base for the panel's row holders. Subclasses bind one panel item and use the three fill helpers,
 * which all run the same logic on a LinearLayout section.
 */
package com.didi.sdk.business.core.hotmap.reward

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo

/**
 * A row of the hot-map recommendation list; the fill helpers replace a section's lines with one
 * text per entry and hide the section when there are none.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: KFPanelInfo.IMultiItemType)

    protected fun fillExtraInfo(layout: LinearLayout?, infos: List<String>?) = fill(layout, infos)

    protected fun fillTags(layout: LinearLayout?, tags: List<String>?) = fill(layout, tags)

    protected fun fillLabels(layout: LinearLayout?, labels: List<String>?) = fill(layout, labels)

    private fun fill(layout: LinearLayout?, texts: List<String>?) {
        // A null layout is skipped.
        layout ?: return
        layout.removeAllViews()
        // Empty strings are dropped, so ["a", ""] yields one text, and a list of only empty
        // strings hides the section.
        texts?.filter { it.isNotEmpty() }?.forEach { text ->
            val view = TextView(layout.context)
            view.text = text
            view.setPadding(0, 0, PADDING, 0)
            layout.addView(view)
        }
        layout.visibility = if (layout.childCount > 0) View.VISIBLE else View.GONE
    }

    private companion object {
        /**
         * Passed straight to setPadding, so it is 16 raw pixels, not dp.
         */
        const val PADDING = 16
    }
}
