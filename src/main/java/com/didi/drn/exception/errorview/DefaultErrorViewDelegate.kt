/*
 * Supplies a fallback error page built in code: a centred vertical layout with a message and a
 * retry button.
 */
package com.didi.drn.exception.errorview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drn.api.ErrorViewDelegate
import com.peltelin.driver.R

/** The error view a container shows when its business gives none: a message and a retry button. */
class DefaultErrorViewDelegate : ErrorViewDelegate {
    /**
     * Builds a new view for each call; retry runs once per click.
     */
    override fun createContentView(context: Context, retry: () -> Unit): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // CENTER places the text and the button in the middle of the layout.
            gravity = Gravity.CENTER
            addView(TextView(context).apply { setText(R.string.drn_error_page_text) })
            addView(Button(context).apply {
                setText(R.string.drn_error_page_retry)
                setOnClickListener { retry() }
            })
        }
    }
}
