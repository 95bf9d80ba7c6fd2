/*
 * Watches for three order-flow failures: an order cache not cleared in time, the broadcast order
 * page not shown in time, and the in-trip page not shown in time. Each failure is reported as
 * tracking events when its timer expires. Each start call stores the order id, may snapshot
 * whether the app is in the background and whether the assistant window is showing, and posts a
 * delayed Runnable through Schedulers. The matching stop call, or creation of a qualifying
 * Activity, cancels that Runnable before it fires. Timeouts come from a remote toggle's experiment
 * parameters, read at init and again on each toggle change, and a zero timeout disables that
 * monitor. All state lives in the companion object, so only one order per kind is monitored at a
 * time.
 */
package com.didi.sdk.business.core.broadorder.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didi.sdk.business.api.AppContextProvider as BusinessApi
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.OrderApi
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.business.api.ApolloServiceProvider.ToggleListener
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.tools.utils.SystemUtils.AppStateChecker
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.apollo.sdk.IToggle
import tracing.TraceLogger
import maps.MapController
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowServiceImpl as ScanConfig

class BroadOrderTechOmegaUtil {

    /**
     * Acts as the toggle listener for its whole life, and as an activity lifecycle observer only
     * while an in-trip page is being monitored.
     */
    companion object : ToggleListener, Application.ActivityLifecycleCallbacks {

        private const val TAG = "HhBroadOrderTechOmegaUtil -> "

        /**
         * 当前正在监控的订单缓存清理超时异常的订单Oid
         */
        private var trackingOrderCacheOid: String? = null

        /**
         * 当前正在监控的拉起播单异常的订单Oid
         */
        private var trackingBroadOrderPageOid: String? = null

        /**
         * 当前正在监控的行程中页拉起的订单Oid
         */
        private var trackingOrderServingPageOid: String? = null

        /**
         * 配置：开启订单缓存清理超时监控 (v2)
         */
        private var orderCacheTimeoutV2: Long = 0L

        /**
         * 配置：开启订单缓存清理超时监控 (v1)
         */
        private var orderCacheTimeout: Long = 0L

        /**
         * 配置：开启行程中页拉起异常监控超时时间 (单位：毫秒)
         */
        private var orderServingPageShowTimeout: Long = 0L

        /**
         * 配置：开启播单页拉起异常监控超时时间 (单位：毫秒)
         */
        private var broadOrderPageShowTimeout: Long = 0L

        /**
         * 正在监控“播单页面拉起异常”时的App是否处于后台 (记录在开启监控时的App状态)
         */
        private var trackingBroadOrderPageAppOnBackground = false

        /**
         * 正在监控“播单页面拉起异常”时的App辅助小窗是否正在显示 (记录在开启监控时的App状态)
         */
        private var trackingBroadOrderPageAssistWindowShowing = false

        /**
         * 正在监控“行程中页拉起异常”时的App是否处于后台 (记录在开启监控时的App状态)
         */
        private var trackingOrderServingPageAppOnBackground = false

        /**
         * 正在监控“行程中页拉起异常”时的App辅助小窗是否正在显示 (记录在开启监控时的App状态)
         */
        private var trackingOrderServingPageAssistWindowShowing = false

        /**
         * 播单缓存清理超时任务 (V2)
         */
        private val trackOrderCacheTaskV2 = Runnable {
            // Reads the oid and timeout fields when it runs, not when it was posted. A config
            // change in between alters the reported timeout, and an oid that has been cleared to
            // null suppresses the report.
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeoutV2)
        }

        /**
         * 播单缓存清理超时任务
         */
        private val trackOrderCacheTask = Runnable {
            // Shares trackingOrderCacheOid with the V2 task, so both report the same order.
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeout)
        }

        /**
         * 播单页拉起超时任务
         */
        private val trackBroadOrderPageShowTask = Runnable {
            // If stopBroadOrderPageMonitor cleared the oid before this runs, the report exits at
            // its empty-oid check.
            reportBroadOrderPageFailure(trackingBroadOrderPageOid, broadOrderPageShowTimeout)
        }

        /**
         * 行程中页拉起超时任务
         */
        private val trackOrderServingPageShowTask = Runnable {
            // Runs the in-trip failure report, which also removes the lifecycle callbacks.
            reportOrderServingPageFailure(trackingOrderServingPageOid, orderServingPageShowTimeout)
        }

        /**
         * registerToggle returns the current toggle state, which is applied at once so the
         * timeouts are set before any start call. Later changes arrive through onToggleChanged.
         */
        init {
            updateConfig(
                ToggleApi.getInstance()
                    .registerToggle("kfdriver_mixing_err_report", false, this)
            )
        }

        /**
         * 开始监控订单缓存清理超时异常
         */
        @JvmStatic
        @TraceLogger
        fun startOrderCacheMonitor(oid: String?) {
            if (TextUtil.isEmpty(oid)) {
                return
            }
            // Cleared first so that, when V1 and V2 are both disabled, no earlier oid stays behind
            // for a report that is still pending.
            trackingOrderCacheOid = null
            if (orderCacheTimeout > 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}开始监控：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTask, orderCacheTimeout)
            } else {
                ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控未启用")
            }

            if (orderCacheTimeoutV2 > 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}开始监控V2：播单缓存清理超时异常 $oid")
                // V2 reuses the same oid field, so each task reports this order with its own
                // timeout.
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTaskV2, orderCacheTimeoutV2)
            } else {
                ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控V2未启用")
            }


        }

        /**
         * 停止监控订单缓存清理超时异常
         */
        @JvmStatic
        @TraceLogger
        fun stopOrderCacheMonitor(oid: String?) {
            ErrorReporter.getInstance().log("${TAG}停止监控：播单缓存清理超时异常")
            // The oid argument is ignored; both timers are cancelled whichever order started them.
            Schedulers.cancel(trackOrderCacheTask)
            Schedulers.cancel(trackOrderCacheTaskV2)
        }

        /**
         * 开始监控播单页拉起异常
         */
        @JvmStatic
        @TraceLogger
        fun startBroadOrderPageMonitor(oid: String?) {
            // Checked before the oid, so a disabled monitor logs even for an empty oid.
            if (broadOrderPageShowTimeout <= 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            ErrorReporter.getInstance()
                .log("${TAG}开始监控：播单页拉起异常 $oid")
            trackingBroadOrderPageOid = oid
            // Snapshots the app state at start. Any exception is swallowed, and the flags then
            // keep whatever values they held before.
            runCatching {
                trackingBroadOrderPageAppOnBackground =
                    AppStateChecker.isAppInBackground(BusinessApi.getInstance().appContext)
                trackingBroadOrderPageAssistWindowShowing =
                    ScanConfig.getInstance().isShowing
            }
            Schedulers.postDelayed(trackBroadOrderPageShowTask, broadOrderPageShowTimeout)
        }

        /**
         * 停止监控播单页拉起异常
         */
        @JvmStatic
        @TraceLogger
        fun stopBroadOrderPageMonitor(oid: String?) {
            ErrorReporter.getInstance()
                .log("${TAG}停止监控：播单页拉起异常")
            // Clearing the oid makes a task that is already running skip its report.
            trackingBroadOrderPageOid = null
            Schedulers.cancel(trackBroadOrderPageShowTask)
        }

        /**
         * Shared by the V1 and V2 tasks, and timeoutLimit is whichever one expired. For example,
         * with V1 at 10000 ms and V2 at 30000 ms, two events go out: bo_cache_timeout 10000, then
         * 30000.
         */
        private fun reportOrderCacheTimeout(oid: String?, timeoutLimit: Long) {
            if (timeoutLimit <= 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}播单缓存清理超时监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            ErrorReporter.getInstance()
                .log("${TAG}播单缓存超时（$timeoutLimit）未清理!!!")
            // Type 1 marks cache timeouts in the shared event; page failures use 2 and 3.
            val map = mapOf(
                "oid" to oid,
                "type" to 1,
                "bo_cache_timeout" to timeoutLimit
            )
            // The same map is sent under two event names.
            TrackApi.getInstance().trackEvent("tech_broadorder_err", map)
            TrackApi.getInstance().trackEvent("hh_broadorder_err_bt", map)
            // Only the V1 task is cancelled here. When V2 fires first, the pending V1 report never
            // runs; when V1 fires first, V2 still reports later.
            Schedulers.cancel(trackOrderCacheTask)
        }

        /**
         * Empty body: calls have no effect on any monitor.
         */
        @JvmStatic
        @TraceLogger
        fun onOrderPageStateChanged(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
        }

        /**
         * Empty body: calls have no effect on any monitor.
         */
        @JvmStatic
        @TraceLogger
        fun onOrderPageOpened(isOpenFromBackground: Boolean) {
        }

        /**
         * 开始监控行程中页拉起异常
         */
        @JvmStatic
        @TraceLogger
        fun startOrderServingPageMonitor(oid: String?) {
            // Checked before the oid, so a disabled monitor logs even for an empty oid.
            if (orderServingPageShowTimeout <= 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            ErrorReporter.getInstance()
                .log("${TAG}开始监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = oid
            // Same snapshot as the broadcast page monitor; on an exception the in-trip flags keep
            // their previous values.
            runCatching {
                trackingOrderServingPageAppOnBackground =
                    AppStateChecker.isAppInBackground(BusinessApi.getInstance().appContext)
                trackingOrderServingPageAssistWindowShowing = ScanConfig.getInstance().isShowing
            }
            Schedulers.postDelayed(trackOrderServingPageShowTask, orderServingPageShowTimeout)
            // Only this monitor observes activities. The callbacks stay registered until a report
            // or a stop removes them.
            registerLifecycleCallbacks()
        }

        /**
         * 上报行程中页拉起失败
         */
        @JvmStatic
        @TraceLogger
        private fun reportOrderServingPageFailure(oid: String?, timeoutLimit: Long) {
            // Unregisters before any early return, so the lifecycle callbacks are removed even
            // when nothing is reported.
            unregisterLifecycleCallbacks()
            // Checks the current config rather than timeoutLimit. If the toggle set this timeout
            // to 0 after the monitor started, the fired task only logs and reports nothing.
            if (orderServingPageShowTimeout <= 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            ErrorReporter.getInstance()
                .log("${TAG}行程中页拉起失败!!!（oid：$oid，超时时间：$timeoutLimit）")
            val map = mapOf(
                "oid" to oid,
                "type" to 3,
                "os_show_timeout" to timeoutLimit,
                "is_background" to trackingOrderServingPageAppOnBackground,
                "is_as_window_showing" to trackingOrderServingPageAssistWindowShowing
            )
            // Cleared before the events are sent, so a later stop call for this order only logs
            // and cancels.
            trackingOrderServingPageOid = null
            TrackApi.getInstance().trackEvent("tech_broadorder_err", map)
            TrackApi.getInstance().trackEvent("hh_broadorder_err_bt", map)
            Schedulers.cancel(trackOrderServingPageShowTask)
        }

        /**
         * 停止监控行程中页拉起异常
         */
        @JvmStatic
        @TraceLogger
        fun stopOrderServingPageMonitor(oid: String?) {
            // The oid is only logged; the stored oid is cleared whatever value is passed.
            ErrorReporter.getInstance()
                .log("${TAG}停止监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = null
            Schedulers.cancel(trackOrderServingPageShowTask)
            unregisterLifecycleCallbacks()
        }

        /**
         * Callable directly, not only from the timer, but it still reports nothing while
         * broadOrderPageShowTimeout is 0. A caller passing timeoutLimit 0 gets bo_show_timeout 0
         * and a fresh app-state snapshot instead of the one taken at start.
         */
        @JvmStatic
        @TraceLogger
        fun reportBroadOrderPageFailure(oid: String?, timeoutLimit: Long) {
            if (broadOrderPageShowTimeout <= 0) {
                ErrorReporter.getInstance()
                    .log("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            ErrorReporter.getInstance()
                .log("${TAG}播单页拉起失败!!!（oid：$oid，超时时间：$timeoutLimit）")
            if (timeoutLimit <= 0) { // 未给出超时时间时，重新记录App当前状态
                runCatching {
                    trackingBroadOrderPageAppOnBackground =
                        AppStateChecker.isAppInBackground(BusinessApi.getInstance().appContext)
                    trackingBroadOrderPageAssistWindowShowing = ScanConfig.getInstance().isShowing
                }
            }
            val map = mapOf(
                "oid" to oid,
                "type" to 2,
                "bo_show_timeout" to timeoutLimit,
                "is_background" to trackingBroadOrderPageAppOnBackground,
                "is_as_window_showing" to trackingBroadOrderPageAssistWindowShowing
            )
            TrackApi.getInstance().trackEvent("tech_broadorder_err", map)
            TrackApi.getInstance().trackEvent("hh_broadorder_err_bt", map)
            // Clearing the oid makes any later run of the task exit at the empty-oid check.
            trackingBroadOrderPageOid = null
            Schedulers.cancel(trackBroadOrderPageShowTask)
        }

        /**
         * 更新配置
         */
        private fun updateConfig(toggle: IToggle) {
            if (toggle.allow()) {
                // Experiment values are seconds converted to milliseconds, so 15 becomes 15000. A
                // missing experiment or key yields 0, which disables that monitor.
                orderCacheTimeout = (toggle.experiment?.getInt("broadorder_cache_timeout", 0) ?: 0).toLong() * 1000
                orderCacheTimeoutV2 = (toggle.experiment?.getInt("broadorder_cache_timeout_v2", 0) ?: 0).toLong() * 1000

                // 如果开启了订单缓存清理超时监控V2，但是与V1超时时间相同的情况，此时需要关闭V2的监控。
                if(orderCacheTimeoutV2 > 0L) {
                    // For example, V1 10 and V2 10 both become 10000, so V2 is set to 0, while a
                    // V2 of 20 would stay at 20000.
                    if(orderCacheTimeoutV2 == orderCacheTimeout) {
                        orderCacheTimeoutV2 = 0L
                        ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                    }
                }

                broadOrderPageShowTimeout = (toggle.experiment?.getInt("broadorder_show_timeout", 0) ?: 0).toLong() * 1000
                orderServingPageShowTimeout = (toggle.experiment?.getInt("orderserving_show_timeout", 0) ?: 0).toLong() * 1000
            } else {
                // With the toggle off, every monitor is disabled. Timers already posted still run,
                // but each report then finds a zero timeout and only logs.
                orderCacheTimeout = 0
                orderCacheTimeoutV2 = 0
                broadOrderPageShowTimeout = 0
                orderServingPageShowTimeout = 0
            }
            // Logs the resulting state of each monitor so the active config can be seen in the
            // error log.
            if (orderCacheTimeout > 0) {
                ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控已开启，超过${orderCacheTimeout}毫秒未清理时上报")
            } else {
                ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控已禁用")
            }

            if (orderCacheTimeoutV2 > 0) {
                ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控V2已开启，超过${orderCacheTimeoutV2}毫秒未清理时上报")
            } else {
                ErrorReporter.getInstance().log("${TAG}播单缓存清理超时监控V2已禁用")
            }

            if (broadOrderPageShowTimeout > 0) {
                ErrorReporter.getInstance().log("${TAG}播单页拉起异常监控已开启，超过${broadOrderPageShowTimeout}毫秒未打开时上报")
            } else {
                ErrorReporter.getInstance().log("${TAG}播单页拉起异常监控已禁用")
            }

            if (orderServingPageShowTimeout > 0) {
                ErrorReporter.getInstance().log("${TAG}行程中页拉起异常监控已开启，超过${orderServingPageShowTimeout}毫秒未打开时上报")
            } else {
                ErrorReporter.getInstance().log("${TAG}行程中页拉起异常监控已禁用")
            }
        }

        /**
         * Replaces all four timeouts; timers already posted are not rescheduled, and they read the
         * new values when they run.
         */
        override fun onToggleChanged(toggle: IToggle) {
            updateConfig(toggle)
        }

        private fun registerLifecycleCallbacks() {
            BusinessApi.getInstance().application.registerActivityLifecycleCallbacks(this)
        }

        private fun unregisterLifecycleCallbacks() {
            BusinessApi.getInstance().application.unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Creation of a map or order Activity, as judged by MapController and OrderApi, counts
            // as the in-trip page having opened. This ends the monitor, unregisters the callbacks
            // and cancels the timer.
            if (MapController.getInstance().isMapActivity(activity) || OrderApi.getInstance()
                    .isOrderActivity(activity)
            ) {
                stopOrderServingPageMonitor(trackingOrderServingPageOid)
            }
        }

        /**
         * The remaining lifecycle callbacks are not used by any monitor.
         */
        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }

}
