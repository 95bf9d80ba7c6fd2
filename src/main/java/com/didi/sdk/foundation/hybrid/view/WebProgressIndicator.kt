/*
 * Adapts an Android horizontal ProgressBar to the engine's IWebIndicator; visibility and progress
 * pass straight through to the bar.
 */
package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.widget.ProgressBar
import com.didi.onehybrid.api.IWebIndicator

/** The thin progress bar at the top of a web page ([bar] is the view). */
class WebProgressIndicator(context: Context) : IWebIndicator {

    /**
     * A max of 100 makes progress a percentage, e.g. 40 fills 40% of the width.
     */
    val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    override var visibility: Int
        get() = bar.visibility
        set(value) {
            bar.visibility = value
        }

    override var progress: Int
        get() = bar.progress
        set(value) {
            bar.progress = value
        }

    override fun reset() {
        // Only the progress is cleared; visibility stays as it was.
        bar.progress = 0
    }
}
