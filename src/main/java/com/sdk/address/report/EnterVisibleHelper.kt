/*
 * Reports a view's visibility to the user once the new state has held for 600 ms. While the view
 * is attached, layout and window focus callbacks re-run a check of visibility flags, window focus
 * and on-screen position. A change stores the new state and restarts a delayed main-looper
 * message, and the listener hears the state only when that message arrives, so quick flips
 * collapse into a single report.
 */
package com.sdk.address.report

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class EnterVisibleHelper(private val mTargetView: View) {
    companion object {
        private const val TAG = "EnterVisibleHelper"
        private var DEBUG = false
        //效验的可见性持续的时间
        private const val EFFECTIVE_DURATION = 600L
        private const val MESSAGE_KEY = 1
    }

    //当前view的可见性状态
    private var mVisible = false
    private var mListener: IVisibleChargedListener? = null
    /**
     * On delivery it reports mVisible as it is then, not as it was when the message was posted.
     */
    private var mHandler: Handler =
        Handler(Looper.getMainLooper(), Handler.Callback { msg: Message ->
            if (msg.what == MESSAGE_KEY) {
                if (DEBUG) {
                    Log.i(
                        TAG,
                        "handleMessage() 真正有效的可见性 mVisible== $mVisible"
                    )
                }
                // With no listener set, the message is still consumed and nothing is reported.
                mListener?.onVisibleCharged(mVisible)
                return@Callback true
            }
            false
        })

    interface IVisibleChargedListener {
        fun onVisibleCharged(visible: Boolean)
    }

    init {
        // Observer listeners live only between attach and detach, so checks run only while the
        // view is in a window.
        mTargetView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (DEBUG) {
                    Log.i(TAG, "onViewAttachedToWindow() ")
                }
                mTargetView.viewTreeObserver
                    .addOnGlobalLayoutListener(mGlobalLayoutListener)
                mTargetView.viewTreeObserver
                    .addOnWindowFocusChangeListener(mWindowFocusChangeListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (DEBUG) {
                    Log.i(TAG, "onViewDetachedFromWindow() ")
                }
                // Dropping the pending message stops reports after detach, while mVisible keeps
                // its last value, so a later attach reports only if the state then differs.
                mHandler.removeMessages(MESSAGE_KEY)
                // The listener stays registered, so a view attached again after detaching is
                // watched again.
                mTargetView.viewTreeObserver
                    .removeOnGlobalLayoutListener(mGlobalLayoutListener)
                mTargetView.viewTreeObserver
                    .removeOnWindowFocusChangeListener(mWindowFocusChangeListener)
            }
        })
    }

    /**
     * Holds one listener, and a later call replaces the earlier one.
     */
    fun setOnVisibleChargedListener(listener: IVisibleChargedListener) {
        mListener = listener
    }


    //监听当前view是否可见
    private val mGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (DEBUG) {
                Log.i(TAG, "onGlobalLayout()")
            }
            selfVisibleCharged()
        }
    }

    //监听焦点是否变化
    private val mWindowFocusChangeListener = object : ViewTreeObserver.OnWindowFocusChangeListener {
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (DEBUG) {
                Log.i(TAG, "onWindowFocusChanged() hasFocus== $hasFocus")
            }
            selfVisibleCharged()
        }
    }

    /**
     * 自身可见性是否变化
     */
    private fun selfVisibleCharged() {
        val visible2 = checkRealVisible()

        if (DEBUG) {
            Log.i(
                TAG,
                "selfVisibleCharged() visible== $visible2  mVisible== $mVisible"
            )
        }
        if (visible2 == mVisible) {
            // 没有变化不考虑
            return
        }
        mVisible = visible2
        // Each change restarts the wait: hidden to shown at 0 ms, then back to hidden at 300 ms,
        // leaves one message due at 900 ms that reports false.
        mHandler.removeMessages(MESSAGE_KEY)
        mHandler.sendEmptyMessageDelayed(MESSAGE_KEY, EFFECTIVE_DURATION)
    }

    /**
     * 检测执行onGlobalLayout回调后，该view当前是否可见
     */
    private fun checkRealVisible(): Boolean {
        val viewVisibility = mTargetView.visibility
        // isShown also requires every ancestor to be VISIBLE and the view to be attached.
        if (viewVisibility != View.VISIBLE || !mTargetView.isShown) {
            if (DEBUG) {
                Log.i(TAG, "checkRealVisible() 不可见")
            }
            return false
        }
        if (!mTargetView.hasWindowFocus()) {
            if (DEBUG) {
                Log.i(TAG, "checkRealVisible() 无焦点")
            }
            return false
        }
        // getGlobalVisibleRect returns false when no part of the view is on screen; with a display
        // bottom of 1920, a view top of 1900 counts as visible but 1920 does not.
        val selfRect = Rect()
        val displayRect = Rect()
        //获取view实际的可见范围
        val rectVisible = mTargetView.getGlobalVisibleRect(selfRect)
        //获取window的可见显示区域
        mTargetView.getWindowVisibleDisplayFrame(displayRect)

        if (DEBUG) {
            Log.i(
                TAG,
                "checkRealVisible() self==$selfRect  display== $displayRect"
            )
        }
        // 目前策略只要小于等于零不可见, 其余可见
        return rectVisible && displayRect.bottom - selfRect.top > 0
    }
}
