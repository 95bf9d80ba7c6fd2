/*
 * Extends SmartRefreshLayout so that a refresh started as animation only is finished after a
 * delay, and so that delayed spinner animations are redirected while an attached RefreshResultView
 * asks to be shown. autoRefreshAnimationOnly sets mAnimOnlyFlag, which the next finishRefresh
 * reads and clears. animSpinner queries the view's shouldShow and getHeight, calls onHideTips once
 * the animator is built and onShowTips when it starts.
 */
package com.didi.sdk.business.core.orderselector.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator

import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.tools.utils.UiThreadUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class KfSmartRefreshLayout : SmartRefreshLayout {

    private var mRefreshResultView: RefreshResultView? = null

    /**
     * Set only by autoRefreshAnimationOnly and cleared by the next finishRefresh, so just one
     * finish per animation-only refresh is deferred.
     */
    private var mAnimOnlyFlag = false

    constructor(context: Context?): super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    private fun init() {
    }

    fun setRefreshResultView(refreshResultView: RefreshResultView?) {
        mRefreshResultView = refreshResultView
    }

    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }

    /**
     * The flag is set before delegating, so a finishRefresh arriving during this animation is
     * postponed; the first argument is 0 when H is true and 400 otherwise.
     */
    override fun autoRefreshAnimationOnly(): Boolean {
        mAnimOnlyFlag = true
        return twohundredfortyninekuukbowz(
            if (H) 0 else 400,
            twohundredfortynineqjnahadl,
            1.15f,
            true
        )
    }

    override fun finishRefresh(
        delayed: Int,
        success: Boolean,
        noMoreData: Boolean?
    ): RefreshLayout {
        return if (!mAnimOnlyFlag) {
            super.finishRefresh(delayed, success, noMoreData)
        } else {
            // Cleared before posting so a later finishRefresh passes straight through; this
            // returns at once while the real finish waits for the sum of the two delay fields.
            mAnimOnlyFlag = false
            // let the animation-only refresh play out before really finishing
            UiThreadUtils.postDelayed(
                { super.finishRefresh(delayed, success, noMoreData) },
                (twohundredfortynineifsyiz + twohundredfortynineqjnahadl).toLong()
            )
            this
        }
    }

    override fun animSpinner(
        endSpinner: Int,
        startDelay: Int,
        interpolator: Interpolator,
        duration: Int
    ): ValueAnimator? {
        val refreshResultView = mRefreshResultView
        var result: ValueAnimator? = null
        if (refreshResultView == null) {
            return super.animSpinner(endSpinner, startDelay, interpolator, duration)
        }
        if (refreshResultView.shouldShow()) {
            // A non-positive start delay falls through to the superclass, so only delayed
            // animations are redirected.
            if (startDelay <= 0) {
                return super.animSpinner(endSpinner, startDelay, interpolator, duration)
            }
            // When twohundredfortyninejqmaw already equals endSpinner nothing starts and null is
            // returned.
            if (twohundredfortyninejqmaw != endSpinner) {
                if (reboundAnimator != null) {
                    reboundAnimator.setDuration(0)
                    reboundAnimator.cancel()
                    reboundAnimator = null
                }
                P = null
                z.twohundredfortyninekuukbowz(0, false)

                if (twohundredfortyninejqmaw == 0 && A != RefreshState.None && !A.isOpening && !A.isDragging) {
                    twohundredfortyninekuukbowz(RefreshState.None)
                } else if (A != B) {
                    setViceState(A)
                }

                // keep the spinner open at the height of the result view while it is shown
                var height = refreshResultView.getHeight()
                // A result view reporting 0 or less, e.g. before layout, falls back to the 40dp
                // dimension.
                if (height <= 0) {
                    height = resources.getDimensionPixelSize(R.dimen._40_dp)
                }
                z.twohundredfortyninekuukbowz(height, true)
                // Targets 0 rather than endSpinner, keeping the caller's delay, interpolator and
                // duration.
                result = super.animSpinner(0, startDelay, interpolator, duration)
                result?.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            mRefreshResultView?.onShowTips()
                        }
                    }
                )
                // Runs synchronously, before the delayed start triggers onShowTips.
                mRefreshResultView?.onHideTips()
            }
            // Callers get null on this path even when an animator was created.
            return null
        } else {
            // When the view declines to show, the delay is dropped to 0 so the animation to
            // endSpinner starts at once.
            return super.animSpinner(endSpinner, 0, interpolator, duration)
        }
    }


    interface RefreshResultView {
        fun onShowTips()
        fun onHideTips()
        fun getHeight(): Int
        fun shouldShow(): Boolean
    }
}
