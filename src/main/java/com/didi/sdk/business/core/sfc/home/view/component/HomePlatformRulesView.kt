/*
 * A vertical LinearLayout that builds one plain TextView per rule string each time setRules is
 * called.
 */
package com.didi.sdk.business.core.sfc.home.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The platform rules under the SFC order list, one line per rule.
 */
class HomePlatformRulesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setRules(rules: List<String>?) {
        // Old lines are removed first, so each call replaces the rules; null or empty leaves the
        // view blank.
        removeAllViews()
        rules.orEmpty().forEach { rule ->
            addView(TextView(context).apply { text = rule })
        }
    }
}
