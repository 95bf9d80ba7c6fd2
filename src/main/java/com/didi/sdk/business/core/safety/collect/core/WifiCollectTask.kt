/*
 * Collects a Wi-Fi scan for a safety report under a timeout, and uploads either the scan or an
 * error message. startCollect checks location permission, calls the base start logic, then
 * launches a coroutine that registers a scan callback with WifiScanManager. If the callback fires
 * first, it clears the timeout and uploads the list. If onTimeout fires first, it sets a volatile
 * flag, unregisters the callback and uploads an error report. Uploads run in externalScope and are
 * built by getReportMsgByWifiList.
 */
package com.didi.sdk.business.core.safety.collect.core

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.collect.util.ReportStatustUtil
import com.didi.sdk.business.core.safety.collect.util.SafetyCollectOmegaUtil
import com.didi.sdk.tools.utils.ktx.getAppContext
import com.didichuxing.bigdata.dp.locsdk.LocDataDef
import com.didichuxing.bigdata.dp.locsdk.WifiScanManager
import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WifiCollectTask(
    private val externalScope: CoroutineScope = GlobalScope,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val taskId: Long, private val transParams: String,
    private val executeTimeoutMills: Long
) : AbsTimeoutCollectTask(executeTimeoutMills) {

    /**
     * Holds the coroutine that registers the scan callback, so stopCollect can cancel it if it has
     * not finished yet.
     */
    private var mTaskJob: Job? = null
    @Volatile
    private var mIsTimeout = false

    init {
        AppLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] init")
    }

    override fun startCollect() {
        // Any status other than 1 skips both the scan and the base start logic, and uploads an
        // error report with an empty device list at once.
        if (ReportStatustUtil.getLocatePermsGrantStatus() != 1) {
            val errorMsg = "WifiCollectTask[$taskId] location permission not granted"
            AppLogger.getInstance().info("SafetyCollect", errorMsg)
            uploadReportMsg(null, errorMsg)
            return
        }

        super.startCollect()

        AppLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] start")

        mTaskJob = externalScope.launch(defaultDispatcher) {
            // If the scope was cancelled before this coroutine ran, for example by a stopCollect
            // right after start, no callback is registered.
            if (!isActive) {
                AppLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] not active")
                return@launch
            }
            realStartCollect()
        }
    }

    override fun onTimeout() {
        // The flag is set before unregistering, so a scan result already in flight returns early
        // instead of uploading a second report.
        mIsTimeout = true
        AppLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] onTimeout")
        stopCollect()
        uploadReportMsg(null, "WifiCollectTask[$taskId] collect timeout")

        // Integer division gives whole seconds: 15000 ms becomes 15 and 1500 ms becomes 1.
        SafetyCollectOmegaUtil.hh_safety_collect_timeout_bt(2, executeTimeoutMills / 1000)
    }

    override fun stopCollect() {
        AppLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] stopCollect")
        if(mTaskJob?.isActive == true) {
            mTaskJob?.cancel()
        }
        // This must be the same callback instance that realStartCollect registered, which is why
        // it is kept in a field.
        WifiScanManager.getInstance().removeWifiListCallback(mOnWifiListResultCallback)
        removeTimeout()
    }

    private fun realStartCollect() {
        AppLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] real start")
        WifiScanManager.getInstance()
            .startWifiListCallback(getAppContext().applicationContext, mOnWifiListResultCallback)
    }

    private val mOnWifiListResultCallback =
        AsyncWifiManagerWrapper.WifiListCallback { wifiList ->
            // Results arriving after the timeout has already reported are ignored
            if (mIsTimeout) {
                return@WifiListCallback
            }
            // Clears the pending timeout before uploading; this is the counterpart to the flag
            // check above.
            removeTimeout()
            AppLogger.getInstance().info(
                "SafetyCollect", "WifiCollectTask[$taskId] onFinish, wifiList size=${wifiList?.size ?: 0}"
            )
            uploadReportMsg(wifiList)
        }

    private fun uploadReportMsg(wifiList: List<LocDataDef.LocWifiInfo>?, errorMsg: String = "") {
        externalScope.launch {
            val reportMsg = getReportMsgByWifiList(wifiList, errorMsg)
            UploadDeviceMsgManager.upload("WifiCollectTask[$taskId]", reportMsg)
        }
    }

    private fun getReportMsgByWifiList(wifiList: List<LocDataDef.LocWifiInfo>?, errorMsg: String = ""): ReportMsg {
        // The timestamp is in whole seconds, matching the seconds value sent on timeout.
        val ts = System.currentTimeMillis() / 1000
        val wifiInfoList = mutableListOf<ReportMsg.Device>()
        // Keeps at most the first 20 entries in the order given. A null list leaves the device
        // list empty, as in both error paths.
        wifiList?.take(20)
            ?.forEach { wifiInfo ->
                wifiInfoList.add(
                    ReportMsg.Device(
                        mac = wifiInfo.mac,
                        sig_type = 2,
                        level = wifiInfo.level,
                        describe = ""
                    )
                )
            }

        val functionalStatus = ReportMsg.FunctionalStatus(
            ReportStatustUtil.getWifiToggleStatus(), ReportStatustUtil.getLocateToggleStatus()
        )
        val permissionStatus = ReportMsg.PermissionStatus(
            permission_id = 2, permission_hold = ReportStatustUtil.getLocatePermsGrantStatus()
        )

        // The arguments are positional, so their order must match ReportMsg's constructor. The two
        // empty lists fill the device lists that this task does not collect.
        val reportMsg = ReportMsg(
            transParams,
            ts,
            2,
            2,
            AppEnvironment.getInstance().accessKeyId,
            "",
            wifiInfoList,
            mutableListOf(),
            mutableListOf(),
            functionalStatus,
            permissionStatus,
            errorMsg
        )
        return reportMsg
    }

    companion object {
        private const val TAG = "WifiCollectTask"
    }
}
