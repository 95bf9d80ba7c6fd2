/*
 * Counts consecutive location-upload failures and, each time the count reaches a remotely
 * configured limit, writes a log line, sends one tracking event and restarts the count. The limit
 * is loaded in the companion's init and reloaded whenever the toggle changes, because the
 * companion registers itself as the toggle listener. Callers report each failure through
 * trackLocReportErr and clear the run through resetLocReportErrCount.
 */
package com.didi.sdk.business.core.locationreport.twohundredfortyninejqmaw

import androidx.annotation.IntDef
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didichuxing.apollo.sdk.IToggle

/**
 * 位置上传埋点工具类
 *
 */
class LocationReportTrackUtil {
    companion object : ApolloServiceProvider.ToggleListener {
        const val ERR_TYPE_LOC_EMPTY = 1 //定位为空
        const val ERR_TYPE_REPORT_EXCEPTION = 2 //上传过程异常
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3 //上报失败，push长连接已连接
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4 //上报失败，push长连接未连接

        private const val TAG = "HhLocationReportTrackUtil -> "
        /**
         * 定位上传失败类型
         */
        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(value = [ERR_TYPE_LOC_EMPTY, ERR_TYPE_REPORT_EXCEPTION, ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED, ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED])
        annotation class LocReportErrType

        private var locUploadErrCountLimit: Int = 0 //位置连续出错上报上限，0表示不打开监控
        private var locUploadErrCount: Int = 0 //位置连续出错计数

        /**
         * Runs on first access to the companion, so the limit is loaded before any tracking call
         * uses it.
         */
        init {
            val toggle = ApolloServiceProvider.getInstance()
                .getToggle("kfdriver_mixing_err_report", false, this)
            refreshLocReportErrCountLimit(toggle)
        }

        /**
         * 重置位置连续失败的计数
         */
        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        /**
         * 跟踪位置上传
         */
        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType:Int) {
            // A limit of zero or less turns counting off; the count keeps its current value rather
            // than growing.
            if (locUploadErrCountLimit <= 0) return
            locUploadErrCount++

            if (locUploadErrCount >= locUploadErrCountLimit) {
                AppLogger.getInstance().info("${TAG}坐标流上报异常（已连续失败${locUploadErrCount}次）")
                OmegaTracker.getInstance().trackEvent("tech_loc_report_fail", mapOf("err_type" to errType))
                locUploadErrCount = 0
            }
        }

        /**
         * 处理Apollo配置变化
         */
        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        /**
         * 刷新位置上传失败的连续次数上限
         */
        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            // Reads 0 when the toggle is off, the experiment is null or the parameter is absent.
            locUploadErrCountLimit = if (toggle.allow()) toggle.experiment?.getInt("loc_report_err_count_down", 0)?:0 else 0
            if (locUploadErrCountLimit > 0) {
                AppLogger.getInstance().info("${TAG}坐标流上传异常监控已开启，每出错${locUploadErrCountLimit}次上报一次埋点")
            } else {
                AppLogger.getInstance().info("${TAG}坐标流上传异常监控已禁用")
            }
        }
    }
}
