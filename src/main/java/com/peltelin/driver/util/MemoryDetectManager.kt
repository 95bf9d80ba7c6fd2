/*
 * Periodically reports the app's memory figures to an event tracker while a remote toggle allows
 * it. startMemoryMonitor cancels any running timer, then starts a countdown whose finish reports
 * memory and restarts the same timer, so it repeats until onDestroy cancels it. The toggle and
 * interval are each read once, lazily, and later restarts reuse those values.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.LocalCountDownTimer

object MemoryDetectManager {

    private val mApolloToggle by lazy {
        ApolloServiceProvider.getInstance().getToggle("hhdriver_memory_detect_toggle")
    }

    private val mIntervalTime by lazy {
        mApolloToggle.experiment.getInt("polling_interval_time", 60)
    }

    private var mTimer: LocalCountDownTimer? = null


    /**
     * 开启内存监控的定时器
     */
    @JvmStatic
    fun startMemoryMonitor() {
        // Cancelling first keeps repeated calls from running two timers at once.
        onDestroy()
        // An interval of zero or less disables monitoring. With the default 60, the countdown
        // lasts 60000 ms and ticks every second, with no work done on each tick.
        if (mApolloToggle.allow() && mIntervalTime > 0) {
            val duration = mIntervalTime * 1000L
            mTimer = object : LocalCountDownTimer(duration, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    onFinishHandle()
                    // Restarting here makes the report repeat every interval.
                    start()
                }
            }
            mTimer?.start()
        }
    }

    /**
     * 上报内存数据
     */
    private fun onFinishHandle() {
        val memory = HashMap<String, Any?>()
        // consume_mem is divided by 1024 once, while avail_mem and total_mem are divided twice, so
        // they end up in different units.
        memory["consume_mem"] = CrashReport.consumeMemory() / 1024.0
        memory["avail_mem"] = CrashReport.availMemory() / 1024.0 / 1024.0
        memory["total_mem"] = CrashReport.totalMemory() / 1024.0 / 1024.0
        // Null when there is no top activity.
        memory["current_page_name"] = AppContextProvider.getInstance().topActivity?.javaClass?.canonicalName
        OmegaTracker.getInstance().trackEvent("tech_hh_app_memory_state_bt", memory)
    }

    /**
     * 停止内存监控的定时器
     */
    @JvmStatic
    fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
    }
}
