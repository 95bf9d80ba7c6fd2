/*
 * Decides when to check or request the microphone permission and reacts to each result with tips
 * dialogs and listener notifications. Public check and request calls map an external scene to an
 * internal scene, pick a page and wrap the caller's callback in a CheckCallbackDelegate. That
 * delegate forwards the result, then updates a grant state shared by every delegate. The class
 * registers itself at construction for online, login, order, recording-state and recording-error
 * events. Those events start or stop a polling Runnable that rechecks every 10 seconds while
 * canCheckMicPermission allows. Dialogs and listener broadcasts fire only when the shared state
 * changes or the call forces notification.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.ExtendRecordControlApollo
import com.didi.sdk.tools.utils.AppSettingsUtils
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.SoftReference

/**
 * 麦克风权限检查操作类。
 *
 * @param _acquireTopActivity 提供当前页面的方法
 */
internal class MicPermissionChecker(private val _acquireTopActivity: () -> FragmentActivity?,
                                    private val _passportManager: BizPassportManagerDelegate,
                                    private val _onlineStateManager: BizOnlineStateManagerDelegate,
                                    private val _orderServingManager: BizOrderServingManagerDelegate,
                                    private val _bizViewService: BizViewServiceDelegate)
    : OnlineStateChangedListener, LoginStateChangedListener, AudioRecordStateListener,
    AudioRecordErrorListener, OrderOrStateChangedListener {

    companion object {

        // 权限状态
        private const val PERMISSION_STATE_UNKNOWN = 0    // 初始值
        private const val PERMISSION_STATE_GRANTED = 1    // 已检查，已授权
        private const val PERMISSION_STATE_DENIED = 2     // 已检查，已禁止

        // 检查麦克风权限状态轮询间隔（10秒一次）
        private const val PERMISSION_CHECK_INTERVAL = 10000L

        // 开始录音异常码集
        private val ERROR_CODE_OF_START_RECORD = arrayOf(15, 5, 6, 7, 8)

        // 提示用户去设置页开启麦克风权限
        @JvmStatic
        fun showGoSettingsToast(context: Context, showToast: (String) -> Unit) {
            // The toast lambda is handed to openAppSettings with the context, so whether and when
            // the settings hint appears is decided there; all four tips-dialog actions route
            // through here with _bizViewService.showTips as the display.
            AppSettingsUtils.openAppSettings(context) {
                showToast(context.getString(R.string.hh_mic_permission_tips_go_settings))
            }
        }

        fun log(msg: String, throwable: Throwable? = null) {
            // Every message gets the class tag as a prefix and goes to the holder's shared logger,
            // with the optional throwable passed along unchanged.
            AudioRecordBizHolder.logger.log("MicPermissionChecker -> $msg", throwable)
        }

        internal fun describeInternalScene(@InternalMicPermisCheckScene scene: Int): String {
            // Only makes log lines readable; 0 has no entry, so a default scene that passes
            // through mapScene unchanged logs as the unknown mapped scene.
            return when (scene) {
                1 -> "出车前拦截映射场景"
                2 -> "听单中映射场景（无订单服务）"
                3 -> "订单服务中映射场景"
                else -> "未知映射场景"
            }
        }

        internal fun describeScene(@MicPermissionCheckScene scene: Int): String {
            // Covers the six external scenes 0–5; any other value still logs, as the unknown
            // scene, instead of failing.
            return when (scene) {
                0 -> "默认场景"
                1 -> "出车前拦截场景"
                2 -> "听单中场景（无订单服务）"
                3 -> "订单服务中场景"
                4 -> "行程结束场景"
                5 -> "H5调用场景"
                else -> "未知场景"
            }
        }
    }

    /**
     * 检查当前业务场景是否支持麦克风权限检查
     */
    private fun canCheckMicPermission(): Boolean {
        // Gates only the polling task: login comes first, then one of two rules chosen by whether
        // extended record control is enabled.
        if (!_passportManager.isLogin()) {
            log("不能check麦克风授权状态（未登录）")
            return false
        }

        // With extended control a cached record alone decides; the online flag and the serving
        // order are not consulted.
        if (ExtendRecordControlApollo.isExtendRecordEnabled()) {
            // 主业务使用延迟录音控制时，录音缓存存在就可以检查
            if (!_onlineStateManager.hasCachedRecord()) {
                log("不能check麦克风授权状态（没有缓存）/没出车")
                return false
            }
        } else {
            // Without extended control, being online is enough; when offline, an order in service
            // is required and it must allow recording.
            if (!_onlineStateManager.isOnline()) {
                if (!_orderServingManager.hasServingOrder()) {
                    log("不能check麦克风授权状态（未出车&未服务）")
                    return false
                }

                // When getCurrentOrder returns null the run block is skipped, so an offline driver
                // with a serving order but no current order still passes the gate.
                _orderServingManager.getCurrentOrder()?.run {
                    if (!canRecord()) {
                        log("不能check麦克风授权状态（未出车&服务中&当前订单不能录音）")
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * 当前麦克风权限是否已授予。
     */
    fun isMicPermissionGranted(): Boolean {
        // Reads the live permission through the application context, not the stored curGrantState,
        // so each call reflects the system setting at that moment.
        val result = MicPermissionCheckFragment
                .isMicPermissionGranted(AudioRecordBizHolder.appContext)
        log("查询麦克风权限：$result")
        return result
    }

    // 麦克风权限检查轮循任务
    private val _checkTask by lazy {
        // One lazily built instance, so the same Runnable object is passed to scheduleDelayed and
        // to removeTask.
        Runnable {
            runPollingTask()
        }
    }

    // 轮训任务实现
    private fun runPollingTask() {
        log("麦克风授权状态轮训任务触发")
        // Returning here without rescheduling ends the polling chain until an event calls
        // startPollingTask again.
        if (!canCheckMicPermission()) {
            log("麦克风授权状态轮训任务取消")
            return
        }

        // Example: with an order in service this gives internal scene 3 (trip check dialog);
        // without one it gives 2 (listening dialog).
        val scene = if (_orderServingManager.hasServingOrder()) {
            3
        } else {
            2
        }
        // Not forced, so repeating the last known state shows no dialog and sends no broadcast; a
        // null top page makes performCheckMicPermission return early, and polling still continues
        // below.
        performCheckMicPermission(scene, _acquireTopActivity(), null, false)

        log("麦克风授权状态轮训任务触发 -> 继续轮训")
        // Each run schedules the next one, so the interval counts from the end of this check.
        Schedulers.scheduleDelayed(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    /**
     * 申请麦克风权限，并返回授权结果。
     *
     * @param scene 业务场景
     * @param callback 授权结果回调
     */
    fun requestMicPermission(@MicPermissionCheckScene scene: Int, curPage: FragmentActivity?,
                             callback: MicPermissionCheckCallback?) {
        val mappedScene = mapScene(scene)
        AudioRecordBizHolder.logger.info("触发请求麦克风权限：scene = ${describeScene(scene)}, " +
                "mappedScene = ${describeInternalScene(mappedScene)}, callback = $callback, " +
                "curPage = ${curPage?.javaClass?.name}")
        // Request calls are always forced, so the result gets a dialog and a broadcast even when
        // it matches the stored state.
        performRequestMicPermission(mappedScene, curPage, callback, true)
    }

    /**
     * 检查麦克风权限，并返回授权结果。
     *
     * @param scene 业务场景
     * @param callback 授权结果回调
     */
    fun checkMicPermission(@MicPermissionCheckScene scene: Int, curPage: FragmentActivity?,
                           callback: MicPermissionCheckCallback?) {
        val mappedScene = mapScene(scene)
        log("触发检查麦克风权限：scene = ${describeScene(scene)}, " +
                "mappedScene = ${describeInternalScene(mappedScene)}, callback = $callback")
        // Check calls are not forced: the caller's callback always gets the result, but dialogs
        // and listeners react only to a change.
        performCheckMicPermission(mappedScene, curPage, callback, false)
    }

    // 检查麦克风权限，并根据实际需要返回授权结果
    private fun performCheckMicPermission(@InternalMicPermisCheckScene scene: Int,
                                          activity: FragmentActivity?,
                                          callback: MicPermissionCheckCallback?,
                                          isForceNotify: Boolean) {
        // The explicit page wins, then the current top page; with neither, the caller is told
        // denied directly, without touching curGrantState or showing a dialog.
        val finalPage = activity ?: _acquireTopActivity() ?: run {
            log("取消触发检查麦克风权限（当前FragmentActivity页面为空）：" +
                            "scene = ${describeInternalScene(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }

        log("检查麦克风权限：scene = ${describeInternalScene(scene)}, " +
                        "callback = ${callback}, isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")

        val checkCallback = createCheckCallback(scene, isForceNotify, callback, finalPage)
        // The result comes only from the current system permission; no prompt is shown on this
        // path, unlike performRequestMicPermission.
        if (isMicPermissionGranted()) {
            checkCallback.onPermissionGranted()
        } else {
            checkCallback.onPermissionDenied()
        }
    }

    // 执行请求麦克风权限
    private fun performRequestMicPermission(@InternalMicPermisCheckScene scene: Int,
                                            activity: FragmentActivity?,
                                            callback: MicPermissionCheckCallback?,
                                            isForceNotify: Boolean) {
        val finalPage = activity ?: _acquireTopActivity() ?: run {
            log("取消触发请求麦克风权限（当前页面非FragmentActivity）：" +
                            "scene = ${describeInternalScene(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }

        log("请求麦克风权限：scene = ${describeInternalScene(scene)}, callback = $callback, " +
                        "isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")

        val checkCallback = createCheckCallback(scene, isForceNotify, callback, finalPage)
        // The system request goes through MicPermissionCheckFragment with the wrapping delegate as
        // its callback; the lambda lets it build the float card view for this page from
        // _bizViewService.
        MicPermissionCheckFragment.requestPermission(scene, finalPage, checkCallback) {
            _bizViewService.getPermissionFloatCardView(finalPage)
        }

    }

    private fun createCheckCallback(@InternalMicPermisCheckScene scene: Int,
                                    isForceNotify: Boolean,
                                    callback: MicPermissionCheckCallback?,
                                    curPage: FragmentActivity)
            : MicPermissionCheckCallback {
        // A new delegate per call carries the scene, force flag, caller callback and page, while
        // the grant state and the last dialog live in its companion and are shared by all
        // delegates.
        return CheckCallbackDelegate(scene, isForceNotify, callback, curPage,
                _bizViewService, _onlineStateManager)
    }

    // 用于管理检查麦克风权限的回调、针对检查结果的折腾
    private class CheckCallbackDelegate(@InternalMicPermisCheckScene private val _scene: Int,
                                        private val _isForceNotify: Boolean,
                                        private val _callback: MicPermissionCheckCallback?,
                                        private val _curPage: FragmentActivity,
                                        private val _bizViewService: BizViewServiceDelegate,
                                        private val _onlineStateManager: BizOnlineStateManagerDelegate)
        : MicPermissionCheckCallback {

        /**
         * State here outlives each delegate: curGrantState holds UNKNOWN, GRANTED or DENIED across
         * all checks, and latestTipsDialog is held softly so a dialog can be collected if nothing
         * else keeps it.
         */
        companion object {
            // 当前麦克授权状态
            var curGrantState = PERMISSION_STATE_UNKNOWN

            private var latestTipsDialog: SoftReference<BizDialog?>? = null

            fun dismissTipsDialog() {
                // Dismisses the tips dialog that the last denied result showed, if it is still
                // reachable, and clears the reference so a second call does nothing.
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }
        }

        /**
         * The caller's callback is told first, then the shared state is updated, so a caller sees
         * every result even when the state has not changed.
         */
        override fun onPermissionGranted() {
            log("${describeInternalScene(_scene)}麦克风权限状态：已授权")

            // 通知检查结果
            _callback?.onPermissionGranted()

            // 更新状态
            updateGrantState(true)
        }

        override fun onPermissionDenied() {
            log("${describeInternalScene(_scene)}麦克风权限状态：已禁止")

            // 通知检查结果
            _callback?.onPermissionDenied()

            // 更新状态
            updateGrantState(false)
        }

        private fun notifyListeners(isGranted: Boolean) {
            // Posted to the main thread, so the bizManagers listeners run there whatever thread
            // this result arrived on.
            Schedulers.runOnMain {
                if (isGranted) {
                    AudioRecordBizHolder.bizManagers.notifyPermissionGranted()
                } else {
                    AudioRecordBizHolder.bizManagers.notifyPermissionDenied()
                }
            }
        }

        private fun updateGrantState(isGranted: Boolean) {
            val newState = if (isGranted) PERMISSION_STATE_GRANTED else PERMISSION_STATE_DENIED
            // Example: the state starts at UNKNOWN (0); a first denied result moves it to DENIED
            // (2), shows a dialog and notifies. A second denied poll that is not forced finds 2
            // equal to 2 and only logs, while a forced call or a later granted result (1) passes
            // again.
            if (_isForceNotify || curGrantState != newState) {
                curGrantState = newState

                // 针对不同的授权结果进行不同的处理（Tips）
                showTipsDialogIfNeed(isGranted)

                // 通知 BizManager Listeners
                notifyListeners(isGranted)
            } else {
                log("取消批量回调麦克风权限状态（未变化：$isGranted，且非强制回调）:${describeInternalScene(_scene)}")
            }
        }

        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            // Any earlier dialog is closed first, so a granted result also removes a stale denial
            // tip and at most one dialog is tracked.
            dismissTipsDialog()
            if (isGranted) {
                return
            }

            // The scene picks the dialog; 1–3 come from mapScene or the polling and event paths, 0
            // only passes through unchanged, and any other value shows nothing and stores a
            // reference to null.
            val tipsDialog: BizDialog? = when (_scene) {
                // 默认
                0 -> _bizViewService.showDefaultDialog(_curPage, _scene) {
                    onTipsDefaultAction(this)
                }

                // 出车前拦截
                1 -> _bizViewService.showStartOffDialog(_curPage, _scene) {
                    onTipsRetryAction(this)
                }

                // 听单中（无订单服务）
                2 -> {
                    // The listening scene calls prepareListening on the online manager before its
                    // dialog is shown.
                    _onlineStateManager.prepareListening()
                    _bizViewService.showListeningDialog(_curPage, _scene) {
                        onTipsSceneTwoAction(this)
                    }
                }

                // 订单服务中
                3 -> _bizViewService.showTripCheckDialog(_curPage, _scene) {
                    onTipsSceneThreeAction(this)
                }

                else -> null
            }
            latestTipsDialog = SoftReference(tipsDialog)
        }

        /**
         * The default, start-off and listening dialogs share one action: open app settings and
         * show the hint through showTips.
         */
        private fun onTipsDefaultAction(delegate: CheckCallbackDelegate) {
            MicPermissionChecker.showGoSettingsToast(delegate._curPage) {
                delegate._bizViewService.showTips(it)
            }
        }

        private fun onTipsRetryAction(delegate: CheckCallbackDelegate) {
            MicPermissionChecker.showGoSettingsToast(delegate._curPage) {
                delegate._bizViewService.showTips(it)
            }
        }

        private fun onTipsSceneTwoAction(delegate: CheckCallbackDelegate) {
            MicPermissionChecker.showGoSettingsToast(delegate._curPage) {
                delegate._bizViewService.showTips(it)
            }
        }

        private fun onTipsSceneThreeAction(delegate: CheckCallbackDelegate) {
            // The trip check action first hands this delegate to recordPermissionResult as the
            // callback, with the scene and page, so results reported through it reach the same
            // forwarding and state update; then it shows the settings hint.
            MicPermissionCheckFragment.recordPermissionResult(delegate._scene,
                    delegate._curPage, delegate, AudioRecordBizHolder.logger)
            MicPermissionChecker.showGoSettingsToast(delegate._curPage) {
                delegate._bizViewService.showTips(it)
            }
        }
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        log("${if (triggeredBySetOnline) "手动" else "自动"}" +
                "${if (isOnline) "出车" else "收车"}成功")
        // Going online forces a listening-scene check when the change was manual, or automatic
        // with no order in service, then starts polling either way.
        if (isOnline) {
            if (triggeredBySetOnline || !_orderServingManager.hasServingOrder()) {
                performCheckMicPermission(2, _acquireTopActivity(), null, true)
            }

            startPollingTask()
        } else {
            // Going offline stops polling only when no order is in service and, under extended
            // control, no cached record remains; otherwise polling keeps running.
            if (!_orderServingManager.hasServingOrder()) {
                if (ExtendRecordControlApollo.isExtendRecordEnabled()) {
                    if (!_onlineStateManager.hasCachedRecord()) {
                        stopPollingTask()
                    }
                } else {
                    stopPollingTask()
                }
            }
        }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        val hasCachedRecord = _onlineStateManager.hasCachedRecord()
        val logStr = if (hasCachedRecord) "无录音缓存/已出车" else "有录音缓存/已收车"
        log("账户${if (isLogin) "已登录" else "已退登"}($logStr)")

        // Polling starts on login only when a cached record exists; logging out, or logging in
        // without a cache, stops it.
        if (isLogin && hasCachedRecord) {
            performCheckMicPermission(2, _acquireTopActivity(), null, false)
            startPollingTask()
        } else {
            stopPollingTask()
        }
    }

    override fun onOrderStateChanged(order: BizOrder) {
        // Only unfinished orders that allow recording start polling; other order changes leave
        // polling as it is, and a finished order does not stop it.
        if (!order.isFinished && order.canRecord()) {
            log("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPollingTask()
        }
    }

    /**
     * Both the start and the stop of a recording (re)start polling.
     */
    override fun onAudioRecordStart() {
        startPollingTask()
    }

    override fun onAudioRecordStop() {
        startPollingTask()
    }

    override fun onAudioRecordPause() {
        // Pause follows the cache or online-and-order rules of canCheckMicPermission, without its
        // current-order check: under extended control a missing cache stops polling, otherwise
        // being offline with no order in service stops it.
        if (ExtendRecordControlApollo.isExtendRecordEnabled()) {
            // 主业务使用延迟录音控制时，录音缓存释放了，就停止轮训任务
            if (!_onlineStateManager.hasCachedRecord()) {
                stopPollingTask()
            }
        } else {
            if (!_orderServingManager.hasServingOrder()
                    && !_onlineStateManager.isOnline()) {
                stopPollingTask()
            }
        }
    }

    override fun onAudioRecordResume() {
        // Resume applies the same stop-only rule as pause and never starts polling.
        if (ExtendRecordControlApollo.isExtendRecordEnabled()) {
            // 主业务使用延迟录音控制时，录音缓存存在就可以检查
            if (!_onlineStateManager.hasCachedRecord()) {
                stopPollingTask()
            }
        } else {
            if (!_orderServingManager.hasServingOrder()
                    && !_onlineStateManager.isOnline()) {
                stopPollingTask()
            }
        }
    }

    override fun onError(errNo: Int) {
        // Only the start-record codes in ERROR_CODE_OF_START_RECORD count, and only while
        // CallStateReceiver reports no active call for the app context.
        if (errNo in ERROR_CODE_OF_START_RECORD
                && !CallStateReceiver.isInCall(AudioRecordBizHolder.appContext)) {
            val activity = _acquireTopActivity()
            if (activity == null) {
                log("录音启动失败(errCode=$errNo)，当做无麦克风权限处理 -> 当前页面为空，取消处理")
                return
            }
            log("录音启动失败(errCode=$errNo)，当做无麦克风权限处理")
            // Forced at scene 3, so the failure reruns the check: a denied reading shows the trip
            // check dialog even if DENIED was already stored, while a granted reading updates the
            // state and listeners instead.
            performCheckMicPermission(3, activity, null, true)
        }
    }

    init {
        AudioRecordBizHolder.bizManagers.apply {
            // Registration happens in the constructor, so each instance receives events as soon as
            // it exists; this@MicPermissionChecker is needed because inside apply a plain this is
            // the bizManagers object.
            addOnlineStateChangedListener(this@MicPermissionChecker)
            addLoginStateChangedListener(this@MicPermissionChecker)
            addOrderOrStateChangedListener(this@MicPermissionChecker)
        }
        AudioRecordBizHolder.bizManagers.apply {
            addAudioRecordStateListener(this@MicPermissionChecker)
            addAudioRecordErrorListener(this@MicPermissionChecker)
        }
    }

    // 开启轮训任务
    private fun startPollingTask() {
        log("开始定时任务（轮训麦克风授权状态）")
        // Schedules the shared _checkTask after PERMISSION_CHECK_INTERVAL (10000 ms); from there
        // the task reschedules itself.
        Schedulers.scheduleDelayed(_checkTask, PERMISSION_CHECK_INTERVAL)
    }

    // 停止轮询任务
    private fun stopPollingTask() {
        log("停止定时任务（轮训麦克风授权状态）")
        // Cancels by the same Runnable instance that startPollingTask and runPollingTask schedule.
        Schedulers.removeTask(_checkTask)
    }

    internal fun dismissTipsDialog() {
        // Exposes the shared dismissal to the module; it closes the last dialog shown by any
        // delegate.
        CheckCallbackDelegate.dismissTipsDialog()
    }

    // 将业务场景映射为内部检查场景
    @InternalMicPermisCheckScene
    private fun mapScene(@MicPermissionCheckScene scene: Int): Int {
        // Example: trip-end scene 4 maps to 2 when online, else 1; H5 scene 5 maps to 3 with an
        // order in service, then 2 when online, else 1. Scenes 0–3 pass through unchanged.
        return when (scene) {
            4 -> if (_onlineStateManager.isOnline()) 2 else 1
            5 -> when {
                _orderServingManager.hasServingOrder() -> 3
                _onlineStateManager.isOnline() -> 2
                else -> 1
            }
            else -> scene
        }
    }

    // 内部检查场景：1 出车前拦截，2 听单中（无订单服务），3 订单服务中
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class InternalMicPermisCheckScene

}
