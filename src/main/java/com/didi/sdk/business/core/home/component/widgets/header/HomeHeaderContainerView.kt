/*
 * Builds the list's head in code. bind fills the title, subtitle and a row of figures from a
 * HeaderInfo, and bindPartial does the same when a partial update carries one under "h", the key
 * HHHomeListAdapter uses for its header row.
 */
package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The head of the home list: the greeting, a line under it and the day's figures.
 */
class HomeHeaderContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        textSize = 20f
        setTypeface(typeface, Typeface.BOLD)
    }
    private val subtitleView = TextView(context)
    private val statsView = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(titleView)
        addView(subtitleView)
        addView(statsView)
    }

    fun bind(info: HomePageInfo.HeaderInfo) {
        titleView.text = info.title ?: ""
        subtitleView.text = info.subtitle ?: ""
        // Only the subtitle hides when empty; the title stays in place even with no text.
        subtitleView.visibility = if (info.subtitle.isNullOrEmpty()) GONE else VISIBLE
        // The figures are rebuilt on each bind, so repeated binds never stack them.
        statsView.removeAllViews()
        // Width 0 with weight 1 gives each figure an equal share: three figures take a third each.
        info.stats.orEmpty().forEach { stat ->
            statsView.addView(TextView(context).apply {
                // Value and name are joined, then trimmed. A value of "12" with no name shows
                // "12", and with both missing the cell is empty.
                text = "${stat.value ?: ""} ${stat.name ?: ""}".trim()
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** A partial update carries a new head under [KEY_HEADER]; other keys are ignored. */
    fun bindPartial(payloads: MutableMap<String, Any?>) {
        (payloads[KEY_HEADER] as? HomePageInfo.HeaderInfo)?.let { bind(it) }
    }

    companion object {
        const val KEY_HEADER = "h"
    }
}
