/*
 * Fires a one-shot exposure callback for each registered view once it is fully visible inside a
 * NestedScrollView, and re-arms it after it leaves full view. Layout passes and scroll changes
 * both run the same check, so the scroll view must be wired through both setScrollListener and
 * setGlobalLayoutListener. Each view's exposure state lives in its expose_tag tag.
 */
package com.sdk.address.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.sdk.address.R
import java.util.concurrent.CopyOnWriteArrayList

class NestScrollViewExposeHelper : ViewTreeObserver.OnGlobalLayoutListener,
        NestedScrollView.OnScrollChangeListener {
    /**
     * Copy-on-write iteration works on a snapshot, so registering or unregistering from inside
     * onExposed does not disturb the running loop.
     */
    private val listenerList = CopyOnWriteArrayList<OnExposeListener>()

    fun setScrollListener(nestedScrollView: NestedScrollView) {
        nestedScrollView.setOnScrollChangeListener(this as NestedScrollView.OnScrollChangeListener)
    }

    fun setGlobalLayoutListener(nestedScrollView: NestedScrollView) {
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        notifyListenerIfNeed()
    }
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        notifyListenerIfNeed()
    }

    private fun notifyListenerIfNeed() {
        listenerList.forEach {
            val view = it.getView()
            // Detached views are skipped, and their tag is left unchanged.
            if (view.isAttachedToWindow) {
                if (isInScreen(view)) {
                    val isExposed = view.getTag(R.id.expose_tag) as? Boolean
                    // A missing or non-Boolean tag counts as unexposed, so the callback fires once
                    // and then stays silent until the view leaves full visibility.
                    if (isExposed != true) {
                        it.onExposed()
                        view.setTag(R.id.expose_tag, true)
                    }
                } else {
                    view.setTag(R.id.expose_tag, false)
                }
            }
        }
    }

    private fun isInScreen(view: View): Boolean {
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        // Only full visibility passes: a 100px-tall view clipped to rows 0..60 fails, and only
        // 0..100 succeeds. The boolean that getLocalVisibleRect returns is ignored.
        return rect.top == 0 && rect.bottom == view.height
    }

    fun registListener(listener: OnExposeListener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
            listener.getView().setTag(R.id.expose_tag, false)
        }
    }

    fun unregistListener(listener: OnExposeListener) {
        listenerList.remove(listener)
    }

    interface OnExposeListener {
        fun onExposed()

        fun getView(): View
    }
}
