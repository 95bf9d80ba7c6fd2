/*
 * Receives GNSS bytes, Wi-Fi and platform fixes, route, order and flag inputs, and wraps each in a
 * Runnable task posted to the work-thread dispatcher. GNSS bytes and route updates also go to
 * DataCollector, paired with an empty array or -1 in the other arguments. Listeners for the two
 * VDR sensor paths are created lazily and reused, so unregister removes the instance that register
 * added. GNSS measurement events reach JniUtils only while the config switch keeps that listener
 * attached.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogger
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import coordinate.CoordinateTransform
import collect.DataCollector
import collect.GnssListener
import collect.PermissionChecker

object LocationDataCenter {
    /**
     * 注册成功返回 true，注册时抛出异常返回 false
     */
    fun registerVDRSensorListener(): Boolean {
        // Catches Throwable rather than Exception, so Errors thrown during registration also turn
        // into false.
        return try {
            PermissionChecker.getInstance().register(mVDRSensorListener)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Lazy, so the first register or unregister call creates the single instance; unregister
     * before any register still builds one to pass.
     */
    private val mVDRSensorListener by lazy { VdrSensorListener() }

    fun onGnssData(data: ByteArray) {
        // The task is queued first, and then DataCollector gets the same bytes with an empty route
        // array and route id -1.
        getWorkThreadDispatcher().post(GnssDataTask(data))
        DataCollector.getInstance().sendData(data, LongArray(0), -1)
    }

    fun onWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // With the switch off, the fix is only logged and nothing is queued.
        if (!ApolloProxy.isLocEnhanceGroupEnabled()) {
            FlpLogger.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        getWorkThreadDispatcher().post(WifiTask(didiWifiLocation))
    }

    fun onLocation(location: Location) {
        // Converts WGS-84 to GCJ-02 only when the switch says the fix is not already converted.
        if (!ApolloProxy.flpConfig().switches().isCoordinateConverted) {
            val gcj02LatLng = CoordinateTransform.wgs84ToGcj02(
                location.longitude,
                location.latitude, location.altitude
            )
            // Writes back into the caller's Location object, using index 0 as longitude and index
            // 1 as latitude; altitude is passed in but not written back.
            location.longitude = gcj02LatLng[0]
            location.latitude = gcj02LatLng[1]
        }
        // Posted after the conversion, so the task gets the converted coordinates.
        getWorkThreadDispatcher().post(LocationTask(location))
    }

    fun resetVDR() {
        getWorkThreadDispatcher().post(ResetTask())
    }

    fun unregisterVDRSensorListener() {
        PermissionChecker.getInstance().unregister(mVDRSensorListener)
    }

    fun addGnssMeasurementsListener() {
        // Add and remove check the same switch, so removal only happens while the switch is on.
        if (ApolloProxy.flpConfig().switches().isGnssEnabled) {
            DataCollector.getInstance().addListener(gnssMeasurementsListener)
            LogHelper.instance.log("addGnssMeasurementsListener")
        }
    }

    fun removeGnssMeasurementsListener() {
        if (ApolloProxy.flpConfig().switches().isGnssEnabled) {
            DataCollector.getInstance().removeListener(gnssMeasurementsListener)
            LogHelper.instance.log("removeGnssMeasurementsListener")
        }
    }

    /**
     * 注册成功返回 true，注册时抛出异常返回 false
     */
    fun registerVDRSensorListenerV3(): Boolean {
        return try {
            VdrSensorManager.getInstance().register(mVDRSensorListenerV3)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * This instance is separate from mVDRSensorListener and goes to VdrSensorManager, not
     * PermissionChecker.
     */
    private val mVDRSensorListenerV3 by lazy { VdrSensorListenerV3() }

    fun unregisterVDRSensorListenerV3() {
        VdrSensorManager.getInstance().unregister(mVDRSensorListenerV3)
    }

    fun onRouteUpdate(allRouteID: LongArray?, currentRouteID: Long) {
        // allRouteID may be null and is passed unchanged to both the task and DataCollector, which
        // also gets an empty GNSS byte array.
        getWorkThreadDispatcher().post(RouteTask(allRouteID, currentRouteID))
        DataCollector.getInstance().sendData(ByteArray(0), allRouteID, currentRouteID)
    }

    fun onFlag(flag: Int) {
        getWorkThreadDispatcher().post(FlagTask(flag))
    }

    fun onOrderStart(orderStartFlag: Int, orderId: String) {
        getWorkThreadDispatcher().post(OrderStartTask(orderStartFlag, orderId))
    }

    fun onOrderStage(orderStage: Int) {
        getWorkThreadDispatcher().post(OrderStageTask(orderStage))
    }

    /**
     * Forwards each event string to the work thread even when it is null; GnssMeasurementsTask
     * filters it later.
     */
    class GnssMeasurementsCallback : GnssListener {
        override fun onEvent(eventArgs: String?) {
            getWorkThreadDispatcher().post(GnssMeasurementsTask(eventArgs))
        }
    }

    /**
     * Add and remove share this one callback, so removeListener gets the same object that was
     * added.
     */
    private val gnssMeasurementsListener by lazy {
        GnssMeasurementsCallback()
    }

    private class GnssMeasurementsTask(private val eventArgs: String?) : Runnable {
        override fun run() {
            // Null event strings are dropped, so setGNSSMeasurements only ever receives a non-null
            // value.
            eventArgs?.let {
                JniUtils.setGNSSMeasurements(it)
            }
        }
    }
}
