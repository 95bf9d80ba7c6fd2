/*
 * Repeatedly stamps the current time into ServingRecoverStorage on the main handler: each run
 * saves the seconds timestamp and reposts itself after the configured interval.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.MainHandler

/**
 * 保活定时器：用于定时更新本地存储的lastTime（上报基准）
 */
object ServingRecoverTimer {

    private val mRunnable = object : Runnable {
        override fun run() {
            val lastTime = System.currentTimeMillis() / 1000
            ServingRecoverStorage.setLastTime(lastTime) // 更新本地

            // 配置的轮询间隔（秒），最少15秒
            val duration = RecoverReportConfig.getDuration().coerceAtLeast(15)
            AppLogger.getInstance().info(RecoverReportManager.TAG + "更新本地时间戳（轮询）：lastTime = $lastTime")
            // Interval example: a configured 5 becomes 15, posted as 15000 ms.
            MainHandler.postDelayed(this, duration * 1000L) // 轮询
        }
    }

    /**
     * 开始定时
     */
    fun startTimer() {
        // Removing first prevents a second concurrent polling loop on repeated starts.
        MainHandler.removeCallbacks(mRunnable)
        MainHandler.post(mRunnable)
    }

    /**
     * 停止定时
     */
    fun stopTimer() {
        MainHandler.removeCallbacks(mRunnable)
    }
}
