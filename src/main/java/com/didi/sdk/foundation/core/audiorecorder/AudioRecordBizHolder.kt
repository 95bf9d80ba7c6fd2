/*
 * Holds, as a process-wide singleton, the host app's dependencies for the audio recorder. doInit
 * stores a context supplier, a debug-flag supplier, the listener dispatcher, the record config and
 * delegates for logging, event tracking, user info, order state and upload. The getters read these
 * lateinit fields, so doInit must run before any of them. The holder also caches the order tied to
 * the latest recording, set through updateLatestRecordOrderCache. The members at the end are
 * alternate names that forward to the getters above.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 * @Description: 录音框架依赖项管理类
 */
object AudioRecordBizHolder {

    /**
     * 全局的Application Context 对象
     */
    private lateinit var _context: () -> Context

    /**
     * 是否开启了调试模式
     */
    private lateinit var _isDebuggable: () -> Boolean

    /**
     * 日志输出代理类
     */
    private lateinit var _logger: BizLoggerDelegate

    /**
     * 事件上报代理类
     */
    private lateinit var _eventTracker: BizEventTrackerDelegate

    /**
     * 录音事件监听回调管理类
     */
    private lateinit var _listenerDispatcher: AudioRecordListenerDispatcher

    /**
     * 录音配置类
     */
    private lateinit var _recordConfig: AudioRecordConfig

    /**
     * 用户信息管理代理类
     */
    private lateinit var _passportManager: BizPassportManagerDelegate

    /**
     * 订单管理代理类
     */
    private lateinit var _orderServingManager: BizOrderServingManagerDelegate

    /**
     * 录音文件上传服务代理类
     */
    private lateinit var _uploadService: BizAudioUploaderDelegate

    /**
     * 最新的录音对应订单信息
     */
    private var _latestRecordOrder: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder? = null

    /**
     * 录音标记
     */
    private val _recordFlags: RecordFlags by lazy { RecordFlags() }

    /**
     * 初始化方法，进行依赖项的注入
     * @param context 全局的Application Context 对象
     * @param isDebuggable 是否开启了调试模式
     * @param logger 日志输出代理类
     * @param eventTracker 事件上报代理类
     * @param listenerDispatcher 录音事件监听回调管理类
     * @param recordConfig 录音配置类
     * @param passportManager 用户信息管理代理类
     * @param orderServingManager 订单管理代理类
     * @param uploadService 录音文件上传服务代理类
     */
    fun doInit(
        context: () -> Context,
        isDebuggable: () -> Boolean,
        logger: BizLoggerDelegate,
        eventTracker: BizEventTrackerDelegate,
        listenerDispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploadService: BizAudioUploaderDelegate
    ) {
        // These are plain assignments with no null or repeat check. A second doInit replaces every
        // dependency. Before the first call, reading any of these fields throws
        // UninitializedPropertyAccessException.
        _context = context
        _isDebuggable = isDebuggable
        _logger = logger
        _eventTracker = eventTracker
        _listenerDispatcher = listenerDispatcher
        _recordConfig = recordConfig
        _passportManager = passportManager
        _orderServingManager = orderServingManager
        _uploadService = uploadService
    }

    /**
     * 获取全局单例的上下文
     */
    fun getAppContext(): Context {
        // The supplier runs on each call, so the context is resolved when it is used rather than
        // captured during doInit.
        return _context()
    }

    /**
     * 是否开启了调试模式
     */
    fun isDebuggable(): Boolean {
        // Like the context, this is evaluated on every call, so a change in the host's debug state
        // is seen at once.
        return _isDebuggable()
    }

    /**
     * 获取日志输出代理类
     */
    fun getLogger(): BizLoggerDelegate {
        return _logger
    }

    /**
     * 获取事件上报代理类
     */
    fun getEventTracker(): BizEventTrackerDelegate {
        return _eventTracker
    }

    /**
     * 获取录音事件监听回调管理类
     */
    fun getListenerDispatcher(): AudioRecordListenerDispatcher {
        return _listenerDispatcher
    }

    /**
     * 获取录音配置类
     */
    fun getRecordConfig(): AudioRecordConfig {
        return _recordConfig
    }

    /**
     * 获取用户id
     */
    fun getUserId(): String? {
        // The four user getters forward straight to the passport delegate and may return null.
        // Nothing is cached here.
        return _passportManager.getUserId()
    }

    /**
     * 获取用户手机号
     */
    fun getUserPhone(): String? {
        return _passportManager.getUserPhone()
    }

    /**
     * 获取用户 token
     */
    fun getUserToken(): String? {
        return _passportManager.getUserToken()
    }

    /**
     * 获取用户业务线Id
     */
    fun getUserBusinessId(): String? {
        return _passportManager.getUserBusinessId()
    }

    /**
     * 获取订单服务状态
     */
    fun isOrderServing(): Boolean {
        // The order delegate is asked on each call, so the result tracks current serving state
        // rather than the latest-record cache.
        return _orderServingManager.isOrderServing()
    }

    /**
     * 获取当前正在服务的订单信息
     */
    fun isServingOrder(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder? {
        // Returns the delegate's current serving order, or null when the delegate reports none.
        return _orderServingManager.getServingOrder()
    }

    /**
     * 获取录音文件上传服务代理类
     */
    fun getUploadService(): BizAudioUploaderDelegate {
        return _uploadService
    }

    /**
     * 获取最新的录音对应订单信息
     */
    fun getLatestRecordOrder(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder? {
        return _latestRecordOrder
    }

    /**
     * 获取最新的录音对应订单 ID
     */
    fun getLatestRecordOrderId(): String? {
        // Null until updateLatestRecordOrderCache has stored an order.
        return _latestRecordOrder?.getOrderId()
    }

    /**
     * 更新最新的录音订单信息缓存
     */
    fun updateLatestRecordOrderCache(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        // Every order attribute is logged before the cache is replaced. Because this goes through
        // the logger, calling it before doInit throws.
        getLogger().log(
            "AudioRecordBizHolder -> 更新订单缓存：订单id = "
                    + "${order.getOrderId()}, 业务线id = "
                    + "${order.getBusinessId()}"
                    + ",是否允许录音 = ${order.isRecordAllowed()}"
                    + ",目标录音时长 = ${order.getTargetRecordDuration()}"
                    + ",是否拼车单 = ${order.isCarpool()}"
                    + ",订单是否已结束 = ${order.isOrderFinished()}"
                    + ",行程是否已结束 = ${order.isTripFinished()}"
        )
        // The cache is overwritten unconditionally, and no member here resets it to null.
        _latestRecordOrder = order
    }

    /**
     * 获取录音标记
     */
    fun getRecordFlags(): RecordFlags {
        // The lazy delegate creates one RecordFlags on first access and returns that same instance
        // afterwards, without depending on doInit.
        return _recordFlags
    }

    // Names the other callers of this holder use for the members above.
    val instance: AudioRecordBizHolder
        /**
         * Returns the object itself, so Java callers can reach the singleton through instance().
         */
        @JvmName("instance") get() = this
    /**
     * JvmName renames the generated getters. For logger and appContext, this keeps them from
     * clashing with the getLogger and getAppContext methods declared above.
     */
    val logger: BizLoggerDelegate
        @JvmName("loggerProperty") get() = _logger
    val appContext: Context
        @JvmName("appContextProperty") get() = _context()
    /**
     * This is the same dispatcher object that getListenerDispatcher returns.
     */
    val bizManagers: AudioRecordListenerDispatcher
        @JvmName("bizManagersProperty") get() = _listenerDispatcher
    fun logger(): BizLoggerDelegate = _logger
    /**
     * Built once on first use. The lambda postpones reading the context until
     * AudioRecordPreferences invokes it.
     */
    private val _preferences by lazy { AudioRecordPreferences { getAppContext() } }
    fun preferences(): AudioRecordPreferences = _preferences
    fun getContext(): Context = getAppContext()
    fun isDebugMode(): Boolean = isDebuggable()
    fun getUploader(): BizAudioUploaderDelegate = getUploadService()
    fun getUserName(): String? = _passportManager.getUserName()
    /**
     * Unlike getBizTag, which passes null through, this replaces a missing business id with an
     * empty string.
     */
    fun getBusinessId(): String = getUserBusinessId() ?: ""
    fun getBizTag(): String? = getUserBusinessId()
    /**
     * isRecordInTripScene and isInTrip both report only whether an order is being served.
     */
    fun isRecordInTripScene(): Boolean = isOrderServing()
    fun isInTrip(): Boolean = isOrderServing()
    /**
     * fetchServingOrder and getOrder both return the current serving order, not the cached
     * latest-record order.
     */
    fun fetchServingOrder() = isServingOrder()
    fun getOrder() = isServingOrder()
    /**
     * The session id is the cached latest order's id, so it is null before any order is cached.
     */
    fun getSessionId(): String? = getLatestRecordOrderId()
    /**
     * The cached latest order takes precedence, with the serving order as fallback. Example: with
     * no cached order and a serving order whose isRecordAllowed is true, this returns true. With
     * neither order, it returns false.
     */
    fun isRecordEnabled(): Boolean = (getLatestRecordOrder() ?: isServingOrder())?.isRecordAllowed() ?: false
    /**
     * The cache directory and file name are read from the record config on each call, so a changed
     * config yields a new path.
     */
    fun getRecordFilePath(): String = java.io.File(getRecordConfig().cacheDir, getRecordConfig().fileName ?: "").absolutePath
    /**
     * Reads the ANDROID_ID secure setting through the app's content resolver, and turns a null
     * result into an empty string.
     */
    fun getDeviceId(): String = android.provider.Settings.Secure.getString(getAppContext().contentResolver,
        android.provider.Settings.Secure.ANDROID_ID) ?: ""
}
