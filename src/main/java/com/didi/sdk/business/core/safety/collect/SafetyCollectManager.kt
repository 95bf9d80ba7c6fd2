/*
 * Starts one Wi-Fi collection task per server command, each limited to 15 seconds.
 */
package com.didi.sdk.business.core.safety.collect

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.safety.collect.core.WifiCollectTask

/**
 * Runs the safety collections the server commands: each command starts a nearby Wi-Fi collection
 * whose report (with the command's back params) is uploaded, or an error report when it can't
 * finish within COLLECT_TIMEOUT_MS.
 */
object SafetyCollectManager {

    private const val TAG = "SafetyCollect"

    const val COLLECT_TIMEOUT_MS = 15_000L

    /**
     * JvmStatic lets Java callers use SafetyCollectManager.startCollect without going through
     * INSTANCE.
     */
    @JvmStatic
    fun startCollect(backParams: String) {
        // The start time in milliseconds becomes the task id, so two commands started in the same
        // millisecond share an id.
        val taskId = System.currentTimeMillis()
        AppLogger.getInstance().info(TAG, "startCollect[$taskId]")
        WifiCollectTask(
            taskId = taskId,
            transParams = backParams,
            executeTimeoutMills = COLLECT_TIMEOUT_MS
        ).startCollect()
    }
}
