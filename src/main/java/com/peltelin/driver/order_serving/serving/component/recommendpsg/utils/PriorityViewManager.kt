/*
 * Keeps at most one View for each integer priority key and switches which one is shown. addView
 * registers views, showView hides the view stored under the current priority and shows the
 * requested one, and dismissView or hideAllViews set views to GONE. Callers can check whether a
 * given priority, or any lower key, is visible before they show another.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils

import android.view.View
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.UpdateRecommendPsgCardEvent
import org.greenrobot.eventbus.EventBus

class PriorityViewManager {
    companion object {
        const val PRIORITY_1 = 1
        const val PRIORITY_2 = 2
        const val PRIORITY_3 = 3
        const val PRIORITY_4 = 4
        const val PRIORITY_5 = 5
        const val PRIORITY_6 = 6
        const val PRIORITY_7 = 7
        const val PRIORITY_8 = 8

    }

    private val viewMap: MutableMap<Int, View?> = hashMapOf()
    /**
     * Set only by showView and hideAllViews; the MAX_VALUE start and MIN_VALUE reset normally
     * match no key, so the next showView then hides nothing.
     */
    private var currentPriority: Int = Int.MAX_VALUE


    fun isViewVisible(priority: Int): Boolean {
        val tmp = viewMap[priority]
        return tmp != null && tmp.visibility == View.VISIBLE
    }


    fun clearAll() {
        hideAllViews()
        viewMap.clear()
    }


    /**
     * A null view is ignored, and a second view under the same priority replaces the first without
     * changing either one's visibility.
     */
    fun addView(view: View?, priority: Int) {
        if (view == null) return
        viewMap[priority] = view
    }


    fun dismissView(priority: Int) {
        viewMap[priority]?.run {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
        // Posted even when no view is stored under this priority.
        EventBus.getDefault().post(UpdateRecommendPsgCardEvent(true, priority))
    }


    fun hideAllViews() {
        viewMap.values.forEach {
            if (it == null) return@forEach
            it.visibility = View.GONE
        }
        currentPriority = Int.MIN_VALUE
    }


    fun hasVisibleViewBelow(priority: Int): Boolean {
        viewMap.entries.forEach {
            // Example: with a visible view at key 1 and one at key 3, a query for 3 returns true
            // but a query for 1 returns false.
            if (it.key < priority && it.value != null && it.value!!.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }


    fun removeView(priority: Int) {
        if (viewMap.containsKey(priority)) {
            viewMap.remove(priority)
        }
    }


    fun showView(priority: Int) {
        if (viewMap.containsKey(priority)) {
            viewMap[currentPriority]?.visibility = View.GONE
            viewMap[priority]?.visibility = View.VISIBLE
            currentPriority = priority
        }
    }


}
