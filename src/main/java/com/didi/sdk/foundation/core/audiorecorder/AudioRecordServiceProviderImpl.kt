package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordScene
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.atomic.AtomicBoolean

@ServiceProvider(AudioRecordServiceProvider::class)
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {
    /**
     * Each biz manager is read through a lambda on every use, not captured once, so a refresh
     * through init reaches the dispatcher without rebuilding it.
     */
    private val listenerDispatcher by lazy {
        AudioRecordListenerDispatcher(
            { curServiceConfig?.bizManagers?.passportManager },
            { curServiceConfig?.bizManagers?.onlineStateManager },
            { curServiceConfig?.bizManagers?.orderServingManager },
            { curServiceConfig?.bizManagers?.ttsService },
        )
    }

    /**
     * These delegates resolve their target from curServiceConfig at call time. Before init the
     * lambdas yield null.
     */
    private val eventTracker = BizEventTrackerDelegate { curServiceConfig?.bizManagers?.eventTracker }
    private val logger = BizLoggerDelegate { curServiceConfig?.bizManagers?.logger }
    private val passportManager = BizPassportManagerDelegate { curServiceConfig?.bizManagers?.passportManager }
    private val onlineStateManager = BizOnlineStateManagerDelegate { curServiceConfig?.bizManagers?.onlineStateManager }
    private val orderServingManager = BizOrderServingManagerDelegate { curServiceConfig?.bizManagers?.orderServingManager }
    private val bizViewService = BizViewServiceDelegate { curServiceConfig?.bizManagers?.viewService }
    private val ttsService = BizTtsServiceDelegate { curServiceConfig?.bizManagers?.ttsService }
    private val uploadService = BizAudioUploaderDelegate { curServiceConfig?.bizManagers?.audioUploader }

    private val permissionChecker by lazy {
        MicPermissionChecker(
            { curServiceConfig?.curPage },
            passportManager,
            onlineStateManager,
            orderServingManager,
            bizViewService,
        )
    }

    private val recorder by lazy {
        AudioRecorderController(
            permissionChecker,
            passportManager,
            onlineStateManager,
            orderServingManager,
            ttsService
        )
    }

    /**
     * The recording follows the travel: a travel that begins with an order in service that may be
     * recorded starts a recording of the order's target duration, and the travel's end stops it.
     */
    private val travelRecording = object : AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener {
        override fun onTravelBegin() {
            val order = orderServingManager.getServingOrder() ?: return
            if (order.canRecord()) startRecord(order.targetRecordDuration)
        }

        override fun onTravelEnd(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder?) = stopRecord()
    }

    /**
     * Null until the first init. It is written under the lock but read without it through the
     * delegate lambdas.
     */
    private var curServiceConfig: AudioRecordServiceConfig? = null

    private val initFlag = AtomicBoolean(false)

    /**
     * Calls are serialized on this instance. Passing the same config again (by equals) returns
     * early and repeats no setup. A different config replaces the current one and reruns the whole
     * sequence, so init also serves as a config refresh.
     */
    override fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) = synchronized(this) {
        if (curServiceConfig == serviceConfig) return@synchronized
        // Assigned before any setup step, so the delegates and lazy lambdas read the new config
        // from here on.
        curServiceConfig = serviceConfig
        logger.log("录音服务初始化：配置刷新开始：$recordConfig")
        AudioRecordBizHolder.doInit(
            { serviceConfig.context },
            { serviceConfig.isDebuggable },
            logger,
            eventTracker,
            listenerDispatcher,
            recordConfig,
            passportManager,
            orderServingManager,
            uploadService
        )
        eventTracker.setContext(serviceConfig.context)
        eventTracker.attachContext(serviceConfig.context)
        // The dispatcher is stopped before it is started, so a refresh with a new config does not
        // leave a second dispatch running beside the first.
        listenerDispatcher.stopDispatch()
        listenerDispatcher.startDispatch()
        listenerDispatcher.registerTravelServingStateChangedListener(travelRecording)
        // The recorder is prepared and then reset on every init, including refreshes, so any
        // earlier recording state is dropped.
        recorder.prepareRecorder()
        recorder.resetRecorder()
        eventTracker.setRecordConfig(recordConfig)
        logger.log("录音服务初始化：配置刷新结束")
        // The flag is set last, so every guarded call below stays a no-op until setup has
        // finished. It is never reset to false, so later refreshes keep the service usable
        // throughout.
        initFlag.set(true)
    }

    override fun isInitialized(): Boolean = initFlag.get()

    /**
     * Reports false before init instead of touching the lazy recorder.
     */
    override fun isRecording(): Boolean {
        if (!isInitialized()) return false
        return recorder.isRecording()
    }

    fun startRecord() {
        startRecord(0)
    }
    /**
     * No separate init check is needed here, because the permission check already returns false
     * when the service is not initialized. A duration of 0 is what the no-argument overload
     * passes.
     */
    fun startRecord(durationInMillis: Long)  {
        if (!isMicPermissionGranted()) {
            logger.log("触发开始录音失败（无麦克风权限）")
            return
        }
        recorder.startRecord(durationInMillis)
    }

    fun pauseRecord()  {
        // Like every public call below, this is silently ignored before init, with no error and no
        // callback.
        if (!isInitialized()) return
        recorder.pause()
    }

    fun sliceAudioFile() {
        if (!isInitialized()) return
        recorder.sliceAudioFile()
    }

    /**
     * A listener registered before init is dropped, not queued, so register only after init has
     * completed.
     */
    fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerRecordDurationListener(listener)
    }

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordDurationListener(listener)
    }

    fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerRecordErrorListener(listener)
    }

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordErrorListener(listener)
    }

    fun registerRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerRecordStateListener(listener)
    }

    fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterRecordStateListener(listener)
    }

    fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return
        listenerDispatcher.registerAudioUploadListener(listener)
    }

    fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) return
        listenerDispatcher.unregisterAudioUploadListener(listener)
    }

    fun resumeUploadTasks()  {
        if (!isInitialized()) return
        recorder.resumeUploadTasks()
    }

    fun stopRecord() {
        if (!isInitialized()) return
        recorder.stop()
    }

    fun isMicPermissionGranted(): Boolean {
        if (!isInitialized()) return false
        return permissionChecker.isMicPermissionGranted()
    }

    override fun requestMicPermission(curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)  {
        // Scene 0 is used when the caller gives none.
        requestMicPermission(0, curPage, callback)
    }

    fun requestMicPermission(@AudioRecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)  {
        // The callback is never invoked when the service is not initialized.
        if (!isInitialized()) return
        permissionChecker.requestMicPermission(scene, curPage, callback)
    }

    override fun checkMicPermission(@AudioRecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (!isInitialized()) return
        permissionChecker.checkMicPermission(scene, curPage, callback)
    }

    // The api interface (AudioRecordServiceProvider) under its own names, on the members above.
    @Volatile
    private var maxDuration = AudioRecordServiceProvider.DEFAULT_DURATION

    internal val serviceConfig: AudioRecordServiceConfig?
        get() = curServiceConfig

    override fun setMaxDuration(limit: Long) {
        maxDuration = limit
    }

    override fun start() = startRecord(maxDuration)

    override fun pause() = pauseRecord()

    override fun resume() {
        if (!isInitialized()) return
        recorder.resume()
    }

    override fun stop() = stopRecord()

    override fun cancel() {
        if (!isInitialized()) return
        recorder.cancel()
    }

    override fun isPaused(): Boolean {
        if (!isInitialized()) return false
        return recorder.isPaused()
    }

    override fun addStateListener(stateListener: AudioRecordStateListener) = registerRecordStateListener(stateListener)

    override fun removeStateListener(stateListener: AudioRecordStateListener) = unregisterRecordStateListener(stateListener)

    override fun addErrorListener(errorListener: AudioRecordErrorListener) = registerRecordErrorListener(errorListener)

    override fun removeErrorListener(errorListener: AudioRecordErrorListener) = unregisterRecordErrorListener(errorListener)

    override fun addUploadListener(uploadListener: AudioRecordUploadListener) = registerRecordUploadListener(uploadListener)

    override fun removeUploadListener(uploadListener: AudioRecordUploadListener) = unregisterRecordUploadListener(uploadListener)

    override fun registerDurationListener(durationListener: AudioRecordDurationListener) = registerRecordDurationListener(durationListener)

    override fun removeDurationListener(durationListener: AudioRecordDurationListener) = unregisterRecordDurationListener(durationListener)

    override fun requestMicPermissionWithScene(caller: Int, fragmentActivity: FragmentActivity?, callback: MicPermissionCheckCallback?) =
        requestMicPermission(caller, fragmentActivity, callback)

    companion object

}
