/*
 * A vertical LinearLayout with an icon above a text. It is bound either as a questionnaire answer
 * with bindQuestion, which sets only the text and the answer fields, or as a satisfaction choice
 * with bindState, which sets only the state and the icon. In the second case the text comes from
 * setContentText. The bound values stay in read-only properties so the click handler can read them
 * back.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.widgets.NetImageView

/**
 * One choice of the trip evaluation (a satisfaction icon with its text, or a questionnaire
 * answer); the click is set by the evaluation view.
 */
class EvaluateContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The order the choice belongs to. */
    var oid: String? = null

    var answerStatus: Int = 0
        private set
    var answerState: Int = 0
        private set
    var questionId: String? = null
        private set
    var stateEvaluate: Int = 0
        private set

    private val iconView = NetImageView(context)
    private val textView = TextView(context)

    /**
     * The icon starts GONE and stays hidden unless bindState is given a URL.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        iconView.visibility = GONE
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.gravity = Gravity.CENTER
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** An answer of a questionnaire question. */
    fun bindQuestion(answerStatus: Int, answerState: Int, answerText: String?, questionId: String?) {
        this.answerStatus = answerStatus
        this.answerState = answerState
        this.questionId = questionId
        textView.text = answerText
    }

    /** A satisfaction choice with its icon. */
    fun bindState(stateEvaluate: Int, iconUrl: String?) {
        this.stateEvaluate = stateEvaluate
        // A null or empty URL hides the icon again, so a rebound view without an icon does not
        // keep showing the previous one.
        if (iconUrl.isNullOrEmpty()) {
            iconView.visibility = GONE
        } else {
            iconView.visibility = VISIBLE
            iconView.load(iconUrl)
        }
    }

    fun setContentText(text: String?) {
        textView.text = text
    }

    fun getContentText(): CharSequence? = textView.text

    /**
     * Takes a color resource id, not a color value, and resolves it against the view's context.
     */
    fun setContentColor(@ColorRes colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
