/*
 * Watches the driver's distance to an order's destination after arrival and broadcasts a behavior
 * code when the driver either lingers near the destination past a time limit or moves away without
 * ending the charge. newInstance decides from a remote toggle and the current location whether to
 * create a monitor, and start registers for local broadcasts and polls the location every few
 * seconds. Each sampled distance goes to two detectors, each of which latches after its first
 * decision. Order-ending, status-change, screen-finished and logout broadcasts for this order call
 * stop, which cancels polling and unregisters.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.DistanceUtil
import com.didi.sdk.tools.utils.ScheduledTaskUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Coordinates are passed longitude first; the threshold is compared against
 * DistanceUtil.calcDistance results, and the duration is in milliseconds.
 */
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    private val distanceDetectThreshold: Int,
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    /**
     * Filled only in start, so every detector is created when polling begins and sees every
     * distance sample in order.
     */
    private val detectors: MutableList<Detector> by lazy {
        mutableListOf<Detector>()
    }

    /**
     * Set by start and cancelled by stop; started guards both so each runs at most once per active
     * period.
     */
    private var futureTask: ScheduledFuture<*>? = null
    private var started = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == null) {
            return
        }

        // Actions not listed here are ignored, so only the six registered actions can stop the
        // monitor.
        when (intent.action!!) {
            "action_end_charge_success",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger" -> {
                val orderId = intent.getStringExtra("params_oid")
                if (orderId != null && orderId == orderIdToMonitor) {
                    stop()
                }
            }
            "action_order_status_changed" -> {
                val orderId = intent.getStringExtra("parameter_order_change_oid")
                // A missing status extra reads as 12, which is not 4, so a status change for this
                // order without a status also stops the monitor.
                val status = intent.getIntExtra("parameter_order_change_status", 12)
                if (orderIdToMonitor == orderId && 4 != status) {
                    stop()
                }
            }
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success" -> {
                stop()
            }
        }
    }

    /**
     * Receivers are registered before polling begins, so an end or cancel broadcast arriving
     * during the first interval still stops the monitor.
     */
    fun start() {
        if (started) {
            return
        }
        BroadcastUtil.registerLocal(this, "action_end_charge_success", "action_order_status_changed",
            "action_order_canceled_by_driver", "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished", "didi.intent.action.loginOut_success")
        started = true
        detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))
        // The first sample runs one interval after start, then every 3000 ms; a tick with no known
        // driver location is skipped without feeding the detectors.
        futureTask = ScheduledTaskUtil.scheduleAtFixedRate({

            val driverLocation = LocationStore.getInstance().driverLocation
            if (driverLocation != null) {
                AppLogger.getInstance().info(TAG, "目的地经纬度——lat：$destLat" + "  lng：$destLng" + " 司机经纬度——lat：${driverLocation.lat}  lng：${driverLocation.lng}")
                val distance = DistanceUtil.calcDistance(destLat, destLng, driverLocation.lat, driverLocation.lng).toLong()
                for (detector in detectors) {
                    detector.detect(distance)
                }

            }
        }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS)
    }

    /**
     * Does nothing when not started; cancel(true) may interrupt a tick that is already running.
     */
    private fun stop() {
        if (started) {
            started = false
            futureTask?.cancel(true)
            BroadcastUtil.unregisterLocal(this)
        }
    }

    abstract class Detector {

        private var finishFlag = false

        /**
         * Once performDetect returns true, later samples are ignored, so each detector broadcasts
         * at most once.
         */
        fun detect(distance: Long) {
            if (finishFlag) {
                return
            }
            if (performDetect(distance)) {
                finishFlag = true
            }
        }

        protected abstract fun performDetect(distance: Long): Boolean

        /**
         * Receivers read the code from EXTRA_KEY_BEHAVIOR in an ACTION_END_CHARGE_BEHAVIOR_TIMEOUT
         * broadcast.
         */
        protected fun notifyBehaviorDetected(behavior: Int) {
            BroadcastUtil.sendLocalBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT, { it.putExtra(EXTRA_KEY_BEHAVIOR, behavior) })
        }

    }

    /** Reports when the driver is still near the destination after the detect duration has passed. */
    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        private val distanceThreshold: Int) : Detector() {

        private val detectEndTimePoint: Long

        init {
            // The deadline is fixed when start creates the detector, not when the first sample
            // arrives.
            detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis
        }

        override fun performDetect(distance: Long): Boolean {
            // Leaving the radius ends this detector without a report; the away detector reports
            // that case on the same sample.
            if (distance > distanceThreshold) {
                return true
            }

            // With threshold 200 and duration 180000, a distance of 150 sampled 181 s after start
            // broadcasts code 1.
            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    /** Reports when the driver moves beyond the distance threshold from the destination. */
    private class StayAwayFromDestDetector(
        private val distanceThreshold: Int) : Detector() {

        override fun performDetect(distance: Long): Boolean {
            // With threshold 200, a distance of 200 keeps waiting, while 201 broadcasts code 2.
            if (distance <= distanceThreshold) {
                return false
            }

            notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
            return true
        }
    }

    companion object {

        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2
        const val BEHAVIOR_NONE = 3

        private const val DISTANCE_DETECT_THRESHOLD = 200
        private const val DISTANCE_THRESHOLD = 200
        private const val DETECT_DURATION = 180
        private const val DETECT_INTERVAL_IN_MILLIS: Long = 3000
        /**
         * Order ids that already received a monitor; newInstance returns null for any id found
         * here.
         */
        private val monitorOrderCache = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

        private const val TAG = "EndChargeDelayBehaviorMonitor"

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"
        const val EXTRA_KEY_BEHAVIOR = "behavior"

        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            // Every check below returns null on failure, so callers must handle a null monitor.
            if (!order.canMonitor()) return null

            val toggle = ApolloServiceProvider.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!toggle.allow()) {
                return null
            }
            // The caller's distance must not exceed distance_a, default 200.
            val distanceA = toggle.experiment?.getParam("distance_a", 200) ?: 200
            if (distance > distanceA) return null

            val distanceB = toggle.experiment?.getParam("distance_b", 200) ?: 200
            // stay_x is read in seconds and converted, so the default 180 becomes 180000 ms.
            val stayX = (toggle.experiment?.getParam("stay_x", 180) ?: 180) * 1000

            // When no location is known, this check is skipped; otherwise a driver already at or
            // beyond distanceB gets no monitor.
            LocationStore.getInstance().driverLocation?.also {
                if (DistanceUtil.calcDistance(order.mToLat, order.mToLng, it.lat, it.lng).toLong() >= distanceB) {
                    return null
                }
            }

            AppLogger.getInstance().info(TAG, "开启监控")

            if (!monitorOrderCache.contains(order.mOrderId)) {
                monitorOrderCache.add(order.mOrderId)
                return EndChargeDelayBehaviorMonitor(
                    order.mOrderId,
                    order.mToLng,
                    order.mToLat,
                    distanceB,
                    stayX)
            }
            return null
        }
    }
}
