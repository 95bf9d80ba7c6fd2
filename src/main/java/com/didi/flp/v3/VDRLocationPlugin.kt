/*
 * Runs a vehicle dead-reckoning fusion engine in native code and passes its output to registered
 * listeners. start and stop post the native init, start and stop calls to the VDR dispatcher, and
 * isRunning keeps repeated calls from posting that work again. start installs the native
 * fused-location listener, which feeds each fix to locationOutPutStrategy. That method drops NaN
 * or uncorrected fixes. It hands each remaining fix to the location listeners and derives slope,
 * confidence and GNSS calibration notifications from the fix's extras.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import env.SystemEnv
import locfilter.FilteredLocationRecorder
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration

@ServiceRegistration(DLocationPlugin::class, alias = "alias_didi_vdr")
@Keep
open class VDRLocationPlugin : DLocationPlugin {
    companion object {
        /**
         * Created when the companion is initialised; getInstance always returns this same object.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()

        fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    /**
     * The flag is set as soon as start or stop has posted its work, not when the native call
     * finishes, so it tracks the requested state.
     */
    val isRunning: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }
    /**
     * Copy-on-write sets ignore duplicate registrations. Dispatch iterates a snapshot, so adding
     * or removing a listener during a callback raises no ConcurrentModificationException.
     */
    private val mDLocationListenerList: CopyOnWriteArraySet<DLocationListener> by lazy {
        CopyOnWriteArraySet<DLocationListener>()
    }
    private val mSlopeStatusCallBackList: CopyOnWriteArraySet<SlopeStatusCallBack> by lazy {
        CopyOnWriteArraySet<SlopeStatusCallBack>()
    }

    private val mLowConfidenceStatusCallBackList: CopyOnWriteArraySet<LowConfidenceStatusCallBack> by lazy {
        CopyOnWriteArraySet<LowConfidenceStatusCallBack>()
    }

    private val mGnssCalResultCallBackCallBackList: CopyOnWriteArraySet<GnssCalResultCallBack> by lazy {
        CopyOnWriteArraySet<GnssCalResultCallBack>()
    }

    interface GnssCalResultCallBack {
        fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: VDRLocationPlugin.LowConfidenceStatusEnum)
    }

    enum class LowConfidenceStatusEnum {
        LOW,
        HIGH
    }

    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    enum class SlopeStatusEnum {
        /**
         * 隧道出口
         */
        TUNNEL_OUT,

        /**
         * 隧道入口
         */
        TUNNEL_IN
    }

    /**
     * Clears the running flag after the superclass teardown, so a later start is not skipped by
     * its guard.
     */
    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    /**
     * stop clears isRunning, so the guard in start never skips the start that follows.
     */
    override fun reStart() {
        stop()
        start()
    }

    /**
     * Keeps the local dispatch set in step with the superclass registration; removing a listener
     * that was never added changes nothing.
     */
    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    override fun start() {
        // A second start while running returns here, so the native init and the listener
        // registration are not repeated.
        if (isRunning.get()) {
            return
        }
        // The config values are read inside the posted task, so they reflect the config at the
        // moment the dispatcher runs it.
        getVDRDispatcher().post {
            val isUseGnss = ApolloProxy.getInstance().vdrConfig.useGnss
            val fusionVersion =
                ApolloProxy.getInstance().vdrConfig.fusionVersion
            val is84 = ApolloProxy.getInstance().vdrConfig.is84
            LogHelper.d("ESKF start isMinSystem=${SystemEnv.isMinSystem}, IS_DEBUG=false, isUseGnss=$isUseGnss, fusionVersion=$fusionVersion, is84=$is84")
            // provider type -2, debug off
            JniUtils.initWrapper(-2, false, SystemEnv.isMinSystem, isUseGnss, fusionVersion, is84)
            JniUtils.startVDR()
            // The ephemeris path is handed to native only when it is non-empty.
            if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }
            // The listener is registered after startVDR; from then on every fused fix goes through
            // locationOutPutStrategy.
            NativeUtils.setFuseLocNativeListener { location -> locationOutPutStrategy(location) }
        }
        isRunning.set(true)
    }

    private fun locationOutPutStrategy(location: DLocation?) {
        // A null location passes both checks, because null == true and null == false are both
        // false. It then reaches no listener and matches no when branch, so nothing is reported.
        if (location?.isNaNError() == true) {
            LogHelper.d("[ESKF] --> DLocation isNaNError")
            FilteredLocationRecorder.record("Nan", location)
            return
        } else if (location?.locCorrect() == false) {
            LogHelper.d("[ESKF] --> DLocation locCorrect")
            FilteredLocationRecorder.record("Correct", location)
            return
        }

        // 更新位置
        for (listener in mDLocationListenerList) {
            if (location != null) {
                listener.onLocationChanged(location)
            }
        }
        // 更新回调
        for (slopeStatusCallBack in mSlopeStatusCallBackList) {
            // This fires on every accepted fix, not only on transitions. Status 0 gives TUNNEL_OUT
            // and 1 gives TUNNEL_IN; any other value, or a missing VDR extra, is ignored.
            when (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.slopeStatus) {
                0 -> slopeStatusCallBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                1 -> slopeStatusCallBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
            }
        }

        for (slopeStatusCallBack in mLowConfidenceStatusCallBackList) {
            // The mapping runs opposite to the raw values: 0 reports HIGH confidence and 1 reports
            // LOW. Other values, or a missing extra, are skipped.
            when (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.lowConfidenceStatus) {
                0 -> slopeStatusCallBack.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.HIGH)
                1 -> slopeStatusCallBack.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.LOW)
            }
        }

        for (gnssCalResultCallBack in mGnssCalResultCallBackCallBackList) {
            (location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo)?.let {
                gnssCalResultCallBack.onGnssCalResult(
                    dLocationExtraGNSSCalInfo = it
                )
            }
        }
    }

    /**
     * Mirrors start: it is skipped when not running, the native stop is posted to the dispatcher,
     * and the flag is cleared at once on the caller's thread.
     */
    override fun stop() {
        if (!isRunning.get()) {
            return
        }
        getVDRDispatcher().post {
            LogHelper.d("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }
}
