/*
 * Gathers recorder, upload, login, online, trip, order and TTS callbacks in one object and passes
 * each one on to the listeners registered for that kind of event. doInit subscribes the dispatcher
 * to the business managers and deInit undoes it; it gets each manager fresh from the constructor's
 * supplier functions. Recorder and uploader callbacks arrive through the interfaces implemented
 * here. Handlers log, some update a bit in the shared record flags from AudioRecordContext, some
 * report to the event tracker, and then they call each listener in a thread-safe set. The listener
 * sets are created lazily on first use, and each handler iterates over a snapshot copy.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder.DurationChangedListener
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder.OnErrorListener
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder.RecordListener
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext.getEventTracker
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext.getLogger
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext.getRecordFlags
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener.SimpleRecord
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音相关监听分发
 */
class AudioRecordListenerDispatcher(
    private val _acquirePassportManager: () -> BizPassportManager?,
    private val _acquireOnlineStateManager: () -> BizOnlineStateManager?,
    private val _acquireOrderServingManager: () -> BizOrderServingManager?,
    private val _acquireTtsService: () -> TtsService?
) : RecordListener,
        OnErrorListener,
        DurationChangedListener,
        AudioUploader.UploadListener, BizPassportManager.LoginStateChangedListener,
        BizOrderServingManager.OrderOrStateChangedListener,
        BizOrderServingManager.TravelServingStateChangedListener,
        BizOnlineStateManager.OnlineStateChangedListener, TtsListener {

    /**
     * Each supplier is called at the moment of registration, so a manager that is null then is
     * skipped silently and is not retried; only a later doInit call can pick it up. The order
     * serving supplier is invoked twice, once per listener interface.
     */
    fun doInit() {
        _acquirePassportManager()?.registerLoginStateChangedListener(this)
        _acquireOnlineStateManager()?.registerOnlineStateChangedListener(this)
        _acquireOrderServingManager()?.registerTravelServingStateChangedListener(this)
        _acquireOrderServingManager()?.registerOrderOrStateChangeListener(this)
        _acquireTtsService()?.registerTtsListener(this)
    }

    /**
     * Managers are fetched again through the suppliers, so unregistration reaches whatever
     * instance each supplier returns now, and a null one is skipped. The listener sets held by
     * this dispatcher are not cleared, so consumers registered here stay registered.
     */
    fun deInit() {
        _acquirePassportManager()?.unregisterLoginStateChangedListener(this)
        _acquireOnlineStateManager()?.unregisterOnlineStateChangedListener(this)
        _acquireOrderServingManager()?.unregisterTravelServingStateChangedListener(this)
        _acquireOrderServingManager()?.unregisterOrderOrStateChangeListener(this)
        _acquireTtsService()?.unregisterTtsListener(this)
    }

    /**
     * The set is backed by ConcurrentHashMap keys, so listeners can be added or removed from any
     * thread while a dispatch runs. Adding a listener that is already present (by equals) is a
     * no-op, so each listener is called once per event. by lazy builds the set on first access,
     * with Kotlin's default synchronized initialization.
     */
    private val recordStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
    }

    /**
     * 注册录音状态监听
     */
    fun registerRecordStateListener(listener: AudioRecordStateListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册录音状态监听：$listener")
        recordStateListeners.add(listener)
    }

    /**
     * 反注册录音状态监听
     */
    fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册录音状态监听：$listener")
        recordStateListeners.remove(listener)
    }

    /**
     * Flag 32 is enabled on start and resume and disabled on pause, stop and error, so it follows
     * whether the recorder last reported itself running. The flag is updated before the listeners
     * run, so a listener reading the flags already sees the new state.
     */
    override fun onStart() {
        getLogger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已开始录音")
        getRecordFlags().enableFlag32()
        // toList() copies the set first, so a listener that unregisters itself or others inside
        // its callback does not change who receives this event. A listener removed concurrently
        // may still get one last call.
        recordStateListeners.toList().forEach { listener ->
            listener.onAudioRecordStart()
        }
    }

    override fun onResume() {
        getLogger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已继续开始录音")
        getRecordFlags().enableFlag32()
        recordStateListeners.toList().forEach { listener ->
            listener.onAudioRecordResume()
        }
    }

    override fun onPause() {
        getLogger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已暂停录音")
        getRecordFlags().disableFlag32()
        recordStateListeners.toList().forEach { listener ->
            listener.onAudioRecordPause()
        }
    }

    override fun onStop() {
        getLogger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已停止录音")
        getRecordFlags().disableFlag32()
        recordStateListeners.toList().forEach { listener ->
            listener.onAudioRecordStop()
        }
    }

    private val recordErrorListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }

    fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册录音启动报错监听：$listener")
        recordErrorListeners.add(listener)
    }

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册录音启动报错监听：$listener")
        recordErrorListeners.remove(listener)
    }

    /**
     * Any error code clears flag 32 in the same way stop does. Only errCode is passed on, and the
     * event tracker is not told.
     */
    override fun onError(errCode: Int) {
        getLogger().log("AudioRecordListenerDispatcher -> 分发录音启动报错事件：$errCode")
        getRecordFlags().disableFlag32()
        recordErrorListeners.toList().forEach { listener ->
            listener.onError(errCode)
        }
    }

    private val recordDurationListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
    }

    fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册录音时长监听：$listener")
        recordDurationListeners.add(listener)
    }

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册录音时长监听：$listener")
        recordDurationListeners.remove(listener)
    }

    /**
     * Unlike the other recorder callbacks, this one neither logs nor touches flags. duration is
     * forwarded unchanged, in whatever unit the recorder reports.
     */
    override fun onTimeTick(duration: Int) {
        recordDurationListeners.toList().forEach { listener ->
            listener.onDurationUpdate(duration)
        }
    }

    private val micPermissionListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }

    fun registerMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册麦克风授权状态变化监听：$listener")
        micPermissionListeners.add(listener)
    }

    fun unregisterMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册麦克风授权状态变化监听：$listener")
        micPermissionListeners.remove(listener)
    }

    /**
     * Flag 4 and the tracker report are set before the listeners hear of the grant, so they
     * observe the updated state. Granted and denied share one listener set and differ only in the
     * method called. No recorder callback reaches these notify methods; they run only when called
     * from outside.
     */
    fun notifyMicPermissionGranted() {
        getLogger().log("AudioRecordListenerDispatcher -> 分发麦克风权限已授予事件")
        getRecordFlags().enableFlag4()
        getEventTracker().onMicPermissionGranted(true)
        micPermissionListeners.toList().forEach { listener ->
            listener.onMicPermissionGranted()
        }
    }

    /**
     * Mirrors the grant path. It clears flag 4 and reports false to the same tracker method the
     * grant uses.
     */
    fun notifyMicPermissionDenied() {
        getLogger().log("AudioRecordListenerDispatcher -> 分发麦克风权限已禁止事件")
        getRecordFlags().disableFlag4()
        getEventTracker().onMicPermissionGranted(false)
        micPermissionListeners.toList().forEach { listener ->
            listener.onMicPermissionDenied()
        }
    }

    private val audioUploadListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
    }

    /**
     * 注册录音上传结果监听
     */
    fun registerAudioUploadListener(listener: AudioRecordUploadListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册录音上传结果监听：$listener")
        audioUploadListeners.add(listener)
    }

    /**
     * 反注册录音上传结果监听
     */
    fun unregisterAudioUploadListener(listener: AudioRecordUploadListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册录音上传结果监听：$listener")
        audioUploadListeners.remove(listener)
    }

    /**
     * The tracker receives the full RecordResult, while each listener receives a SimpleRecord that
     * convert2Simple builds anew for every listener call.
     */
    override fun onSuccess(recordResult: RecordResult) {
        getLogger().log("AudioRecordListenerDispatcher -> 录音上传成功：$recordResult")
        getEventTracker().onSuccess(recordResult)
        audioUploadListeners.toList().forEach { listener ->
            listener.onSuccess(recordResult.convert2Simple())
        }
    }

    /**
     * errNo and throwable reach the tracker and every listener unchanged, and throwable may be
     * null.
     */
    override fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        getLogger().log("AudioRecordListenerDispatcher -> 录音上传失败：errNo = $errNo, $recordResult")
        getEventTracker().onFail(recordResult, errNo, throwable)
        audioUploadListeners.toList().forEach { listener ->
            listener.onFail(recordResult.convert2Simple(), errNo, throwable)
        }
    }

    /**
     * The arguments are positional, so their order must match SimpleRecord's constructor:
     * recordId, state, filePath, startTime, endTime, orderId, fileSize. Any other RecordResult
     * data is not carried over.
     */
    private fun RecordResult.convert2Simple(): SimpleRecord =
        SimpleRecord(
            recordId, state, filePath, startTime,
            endTime, orderId, fileSize
        )

    private val loginStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<BizPassportManager.LoginStateChangedListener, Boolean>())
    }

    fun registerLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册登录状态变化监听：$listener")
        loginStateListeners.add(listener)
    }

    fun unregisterLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册登录状态变化监听：$listener")
        loginStateListeners.remove(listener)
    }

    /**
     * Flag 8 follows isLogin: true enables it and false disables it. A repeated value simply sets
     * the same bit again.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        getLogger().log("AudioRecordListenerDispatcher -> ${if (isLogin) "已登录" else "已登出"}")
        getRecordFlags().apply { if (isLogin) enableFlag8() else disableFlag8() }
        getEventTracker().onLoginStateChanged(isLogin)
        loginStateListeners.toList().forEach { listener ->
            listener.onLoginStateChanged(isLogin)
        }
    }

    private val onlineStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<OnlineStateChangedListener, Boolean>())
    }

    fun registerOnlineStateChangedListener(listener: OnlineStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册出收车状态变化监听：$listener")
        onlineStateListeners.add(listener)
    }

    fun unregisterOnlineStateChangedListener(listener: OnlineStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册出收车状态变化监听：$listener")
        onlineStateListeners.remove(listener)
    }

    /**
     * triggeredBySetOnline only chooses the log wording and is forwarded to the tracker and
     * listeners; it has no effect on the flag.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        getLogger().log("AudioRecordListenerDispatcher -> ${if (triggeredBySetOnline) "手动" else "被动"}${if (isOnline) "出车" else "收车"}成功")
        // The online state has its own flag, 16; flag 4 is the mic permission's.
        getRecordFlags().apply { if (isOnline) enableFlag16() else disableFlag16() }
        getEventTracker().onOnlineStateChanged(isOnline, triggeredBySetOnline)
         onlineStateListeners.toList().forEach { listener ->
            listener.onOnlineStateChanged(isOnline, triggeredBySetOnline)
        }
    }

    private val travelServingListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<TravelServingStateChangedListener, Boolean>())
    }

    fun registerTravelServingStateChangedListener(listener: TravelServingStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册订单状态变化监听：$listener")
        travelServingListeners.add(listener)
    }

    fun unregisterTravelServingStateChangedListener(listener: TravelServingStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册订单状态变化监听：$listener")
        travelServingListeners.remove(listener)
    }

    /**
     * Flag 64 is enabled when a trip begins and cleared when it ends. These two events are not
     * sent to the event tracker.
     */
    override fun onTravelBegin() {
        getLogger().log("AudioRecordListenerDispatcher -> 行程开始服务")
        getRecordFlags().enableFlag64()
        travelServingListeners.toList().forEach { listener ->
            listener.onTravelBegin()
        }
    }

    /**
     * order may be null and is handed to every listener as received.
     */
    override fun onTravelEnd(order: BizOrder?) {
        getLogger().log("AudioRecordListenerDispatcher -> 行程停止服务")
        getRecordFlags().disableFlag64()
        travelServingListeners.toList().forEach { listener ->
            listener.onTravelEnd(order)
        }
    }

    private val orderOrStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<OrderOrStateChangedListener, Boolean>())
    }

    fun registerOrderOrStateChangeListener(listener: OrderOrStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册订单或其状态变化监听：$listener")
        orderOrStateListeners.add(listener)
    }

    fun unregisterOrderOrStateChangeListener(listener: OrderOrStateChangedListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册订单或其状态变化监听：$listener")
        orderOrStateListeners.remove(listener)
    }

    /**
     * No flag or tracker update happens here. order is non-null, and only its orderId goes into
     * the log.
     */
    override fun onOrderOrStateChanged(order: BizOrder) {
        getLogger().log("AudioRecordListenerDispatcher -> 订单或其状态已变化：${order.orderId}")
        orderOrStateListeners.toList().forEach { listener ->
            listener.onOrderOrStateChanged(order)
        }
    }

    private val ttsListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<TtsListener, Boolean>())
    }

    fun registerTtsListener(listener: TtsListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 注册TTS播报监听：$listener")
        ttsListeners.add(listener)
    }

    fun unregisterTtsListener(listener: TtsListener) {
        getLogger().log("AudioRecordListenerDispatcher -> 反注册TTS播报监听：$listener")
        ttsListeners.remove(listener)
    }

    /**
     * TTS callbacks are forwarded without logging. The same ttsData array reference, possibly
     * null, goes to every listener together with len, so a listener that writes into it affects
     * the listeners called after it.
     */
    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        ttsListeners.toList().forEach { listener ->
            listener.onTtsStart(taskId, ttsData, len)
        }
    }

    /**
     * Only taskId is forwarded, to each listener in the snapshot.
     */
    override fun onTtsStop(taskId: Int) {
        ttsListeners.toList().forEach { listener ->
            listener.onTtsStop(taskId)
        }
    }

    // Names the service and the permission checker use for the members above.
    fun startDispatch() = doInit()
    /**
     * Each alias forwards to its counterpart without extra work. Registering through an add method
     * and removing through the matching unregister method therefore act on the same set.
     */
    fun stopDispatch() = deInit()
    fun addOnlineStateChangedListener(listener: OnlineStateChangedListener) = registerOnlineStateChangedListener(listener)
    fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) = registerLoginStateChangedListener(listener)
    fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener) = registerOrderOrStateChangeListener(listener)
    fun addAudioRecordStateListener(listener: AudioRecordStateListener) = registerRecordStateListener(listener)
    fun addAudioRecordErrorListener(listener: AudioRecordErrorListener) = registerRecordErrorListener(listener)
    fun notifyPermissionGranted() = notifyMicPermissionGranted()
    fun notifyPermissionDenied() = notifyMicPermissionDenied()

}
