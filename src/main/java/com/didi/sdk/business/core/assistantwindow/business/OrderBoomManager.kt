/*
 * Reports whether server time is before, in a lead-in window ahead of, or inside a configured boom
 * range, as -1, 0 or 1 to the listener. refreshConfig stores a new config on the main thread and
 * runs checkBoomStatus, which finds the matching range, reports a state and queues itself again at
 * the next boundary through one reusable Runnable.
 */
package com.didi.sdk.business.core.assistantwindow.business

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ServerTimeManager
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.assistantwindow.util.OrderBoomUtil
import com.didi.sdk.tools.utils.ThreadUtils

class OrderBoomManager(private val listener: OnOrderBoomStatusChangeListener) {

    private var config: OrderBoomConf? = null

    fun refreshConfig(config: OrderBoomConf?) {
        ThreadUtils.runOnMainThread(Runnable {
            // An equal config is ignored, so an unchanged refresh leaves any pending re-check in
            // place.
            if (this.config != config) {
                this.config = config
                checkBoomStatus()
            }
        })
    }

    private val checkBoomStatusTask = Runnable { checkBoomStatus() }

    private fun checkBoomStatus() {
        // Cancels earlier pending re-checks before a new one may be queued.
        removeCheckBoomStatusTask()
        val now = ServerTimeManager.get().timeService.currentTimeInSeconds()
        val boomRange = getLatestBoomRange(now)
        // With no config, diff is 0 and the lead-in window is empty.
        val diff = config?.serverTimeDiff ?: 0L
        AppLogger.getInstance().info(OrderBoomUtil.TAG, "range: $boomRange, serverTime: $now, diff: $diff")
        if (boomRange == null) {
            listener.onChanged(-1)
            return
        }
        val start = boomRange.startTime ?: 0L
        val end = boomRange.endTime ?: 0L
        // The range is announced "diff" seconds ahead of its start; re-check at each boundary.
        val preStart = start - diff
        // With start 1000, end 1600, diff 300: at now 500 it reports -1 and re-checks in 200s. At
        // 800 it reports 0 and re-checks in 200s. At 1200 it reports 1 and re-checks in 400s.
        if (now < preStart) {
            listener.onChanged(-1)
            ThreadUtils.postDelayed(checkBoomStatusTask, (preStart - now) * 1000)
        } else if (now < start) {
            listener.onChanged(0)
            ThreadUtils.postDelayed(checkBoomStatusTask, (start - now) * 1000)
        } else if (now < end) {
            listener.onChanged(1)
            ThreadUtils.postDelayed(checkBoomStatusTask, (end - now) * 1000)
        } else {
            listener.onChanged(-1)
        }
    }

    private fun removeCheckBoomStatusTask() {
        ThreadUtils.removeCallbacks(checkBoomStatusTask)
    }

    // Returns the range whose span since the previous range's end contains the given time.
    private fun getLatestBoomRange(currentTimeInSeconds: Long): OrderBoomConf.BoomRange? {
        val list = config?.boomRanges ?: return null
        for (i in list.indices) {
            val proc = list[i]
            // A missing endTime counts as 0. Example: ends [100, 200] at now 150 skip the first
            // range (150 >= 100) and return the second.
            val prevEnd = if (i - 1 >= 0) (list[i - 1].endTime ?: 0L) else 0L
            if (prevEnd <= currentTimeInSeconds && currentTimeInSeconds < (proc.endTime ?: 0L)) return proc
        }
        return null
    }

    interface OnOrderBoomStatusChangeListener {
        fun onChanged(state: Int)
    }
}
