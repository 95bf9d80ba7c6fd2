/*
 * Builds a vertical list row from a ServInfo: an optional bold title, then one text line per rule.
 * The row is rebuilt from scratch on every bind, so a recycled row drops its old lines.
 */
package com.didi.sdk.business.core.home.component.widgets.protocol

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The platform rules row of the home list: its title and one line per rule; a rule with a page
 * opens it on a tap.
 */
class HomePlatformRulesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // 16 dp on the sides and half that above and below; at density 3.0 this gives 48 px and 24
        // px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    fun bind(info: HomePageInfo.ServInfo) {
        removeAllViews()
        if (!info.title.isNullOrEmpty()) {
            addView(TextView(context).apply {
                text = info.title
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        info.rules.orEmpty().forEach { rule ->
            addView(TextView(context).apply {
                text = rule.text ?: ""
                // Rules with a null or empty url get no click listener, so they stay plain text.
                if (!rule.url.isNullOrEmpty()) {
                    setOnClickListener { BusinessRouter.getInstance().openUrl(context, rule.url) }
                }
            })
        }
    }
}
