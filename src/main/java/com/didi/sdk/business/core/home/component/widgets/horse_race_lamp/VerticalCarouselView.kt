/*
 * Cycles a list of banners through one TextView. setData resets to the first banner, and the next
 * runnable advances, slides the text up and reposts itself. restart keeps at most one of these
 * chains pending, and attach and detach start and stop it.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.model.HomeRewardInfo

/**
 * A one-line carousel (horse-race lamp) of reward banners: shows one banner's title at a time and
 * moves up to the next every [INTERVAL_MS] while it is on screen. A tap hands the banner shown to
 * the click listener.
 */
class VerticalCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private var items: List<HomeRewardInfo.Data.Banner> = emptyList()
    private var index = 0
    private var listener: ((HomeRewardInfo.Data.Banner) -> Unit)? = null

    private val next = object : Runnable {
        override fun run() {
            // Zero or one banner stops the chain without reposting.
            if (items.size <= 1) return
            // Wraps around: with three banners the index goes 0, 1, 2, 0.
            index = (index + 1) % items.size
            // Starts the text one view height below and animates it to 0, so the new title slides
            // in from beneath.
            textView.translationY = height.toFloat()
            show()
            textView.animate().translationY(0f).setDuration(ANIM_MS).start()
            postDelayed(this, INTERVAL_MS)
        }
    }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Hands out the banner shown now; with no banners nothing is called.
        setOnClickListener { items.getOrNull(index)?.let { listener?.invoke(it) } }
    }

    /** The text colour, as "#RRGGBB"; an empty or bad colour keeps the current one. */
    fun setColor(color: String?) {
        if (color.isNullOrEmpty()) return
        try {
            textView.setTextColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            // not a colour: keep the current one
        }
    }

    /** Starts again from the first banner. */
    fun setData(list: List<HomeRewardInfo.Data.Banner>) {
        // Copied, so later changes to the caller's list do not reach the carousel.
        items = ArrayList(list)
        index = 0
        show()
        restart()
    }

    fun setOnItemClickListener(listener: (HomeRewardInfo.Data.Banner) -> Unit) {
        this.listener = listener
    }

    private fun show() {
        val item = items.getOrNull(index)
        textView.text = item?.title ?: ""
        // Falls back to the title when the banner has no content.
        contentDescription = item?.content ?: item?.title
    }

    private fun restart() {
        // Removing the pending runnable first means setData or a re-attach never leaves two chains
        // running. The first move then comes a full INTERVAL_MS later.
        removeCallbacks(next)
        if (isAttachedToWindow && items.size > 1) {
            postDelayed(next, INTERVAL_MS)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERVAL_MS = 3000L
        private const val ANIM_MS = 300L
    }
}
