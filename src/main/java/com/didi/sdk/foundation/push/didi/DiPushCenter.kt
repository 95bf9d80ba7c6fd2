/*
 * Keeps a single app-wide push center that ties the long-lived push connection to the driver's
 * login state and routes incoming push data to listeners. init stores a connection-state listener,
 * subscribes to login changes and registers built-in, ServiceLoader-provided and connection
 * listeners; release undoes this and stops the connection. Logging in starts the connection and
 * logging out stops it and clears its notifications. Outgoing messages are encoded through
 * TPushController, with the current city filled into BinaryMsg payloads when available, and each
 * send returns an 8-byte result as a non-negative BigInteger.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.notify.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.notify.OnStartPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.PushHelper
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushController
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.Services
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object DiPushCenter : DriverInfoServiceProvider.LoginStateChangedListener {
    private const val TAG = "PushCenter -> "

    private var connectionListener: PushConnStateListener? = null

    /**
     * Created on first access, normally from registerAllListeners; each common or DMC listener
     * added by callers is put into both the plain and the Hh variant of its kind.
     */
    private val commonPushListener by lazy { CommonDiPushListenerInner() }
    private val commonPushListenerHh by lazy { HhCommonDiPushListenerInner() }
    private val dmcPushListener by lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHh by lazy { HhDmcDiPushListenerInner() }

    private val onStartPushListeners = CopyOnWriteArraySet<OnStartPushListener>()

    /**
     * May be null when no provider is found, in which case listeners are handed to DPushManager
     * unwrapped.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceLoader(PushHandler::class.java, null).create()

    /**
     * Maps each caller's listener to the instance actually given to DPushManager, which may be a
     * wrapper from PUSH_HANDLER, so removal can find that instance.
     */
    private val addedListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    fun init(context: Context) {
        // Must be set before registerAllListeners below, which registers it; while it is null,
        // registerConnectStateListener does nothing.
        connectionListener = PushConnStateListener(context.applicationContext)
        PushHelper.Settings.addLoginStateListener(this)
        PushLog.setLevel(if (PushHelper.Settings.isDebuggable()) 3 else 8)
        registerAllListeners()
    }

    fun release() {
        // Reverses init: stop login callbacks first so a late login change cannot restart the
        // connection during teardown.
        PushHelper.Settings.removeLoginStateListener(this)
        unregisterAllListeners()
        stop()
    }

    /**
     * 启动推送连接
     */
    fun start() {
        start(false)
    }

    fun start(isOffline: Boolean) {
        // Starting is refused while logged out, so onLoginStateChanged(true) and startPushForLogin
        // also rely on login being already recorded.
        if (!PushHelper.Settings.isLogin()) {
            PushHelper.Settings.log(TAG, " startPush cancelled. (logout)")
            return
        }
        val isConnected = isConnected()
        PushHelper.Settings.log(TAG, " startPush. connected = $isConnected")
        // If the first start throws (or returns null), it is retried once with isOffline = false;
        // an exception from the retry is swallowed, so start never throws.
        if (!isConnected) {
            // 启动失败时以非离线模式重试一次
            runCatching {
                PushConnService.start(isOffline)
            }.getOrNull() ?: runCatching {
                PushConnService.start(false)
            }
        }
    }

    /**
     * 停止推送连接
     */
    fun stop() {
        PushConnService.stop()
    }

    /**
     * 注册PushListener
     */
    fun registerPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLogger.getInstance().info(TAG, "添加DiPush监听（动态注册）：${it.javaClass.name}")
        }
        registerInternalPushListener(listener)
    }

    /**
     * 取消注册PushListener
     */
    fun unregisterPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLogger.getInstance().info(TAG, "移除DiPush监听（动态注册）：${it.javaClass.name}")
        }
        unregisterInternalPushListener(listener)
    }

    private fun registerInternalPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // resolve may return a wrapper; the original stays the map key so callers unregister
            // with the object they passed in.
            val added = PUSH_HANDLER?.resolve(it) ?: it
            addedListeners[it] = added
            DPushManager.getInstance().addListener(added)
        }
    }

    private fun unregisterInternalPushListener(listener: AbsPushRcvDataListener?) {
        // Falls back to the listener itself when it was never mapped, for example when it was
        // added to DPushManager some other way.
        listener?.let { DPushManager.getInstance().removeListener(addedListeners.remove(it) ?: it) }
    }

    /**
     * 注册通用PushListener
     */
    fun registerCommonPushListener(listener: CommonDiPushListener?) {
        listener?.let {
            commonPushListener.addListener(it)
            commonPushListenerHh.register(it)
        }
    }

    /**
     * 取消注册通用PushListener
     */
    fun unregisterCommonPushListener(listener: CommonDiPushListener?) {
        listener?.let {
            commonPushListener.removeListener(it)
            commonPushListenerHh.unregister(it)
        }
    }

    /**
     * 注册通用PushListener（带DMC）
     */
    fun registerDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.let {
            dmcPushListener.addListener(it)
            dmcPushListenerHh.registerListener(it)
        }
    }

    /**
     * 取消注册通用PushListener（带DMC）
     */
    fun unregisterDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.let {
            dmcPushListener.removeListener(it)
            dmcPushListenerHh.unregisterListener(it)
        }
    }

    /**
     * 注册长连接状态监听
     */
    fun registerConnectStateListener(listener: IConnectionRspListener?) {
        listener?.let { TPushController.getInstance().registerConnectStateListener(it) }
    }

    /**
     * 取消长连接状态监听
     *
     * @param listener IConnectionRspListener
     */
    fun unregisterConnectStateListener(listener: IConnectionRspListener?) {
        listener?.let { TPushController.getInstance().unregisterConnectStateListener(it) }
    }

    /**
     * 注册开启推送监听
     */
    fun registerOnStartPushListener(listener: OnStartPushListener?): Any =
        listener?.let { onStartPushListeners.add(it) } ?: Unit

    /**
     * 取消注册开启推送监听
     */
    fun unregisterOnStartPushListener(listener: OnStartPushListener?): Any =
        listener?.let { onStartPushListeners.remove(it) } ?: Unit

    fun notifyOnStartDiPush(isOffline: Boolean) {
        // The copy-on-write set iterates a snapshot, so a listener may unregister itself inside
        // onStartPush without breaking the loop.
        onStartPushListeners.forEach {
            it.onStartPush(isOffline)
        }
    }

    /**
     * 注册所有监听，包括内部监听
     */
    @Suppress("UNCHECKED_CAST")
    private fun registerAllListeners() {
        // 注册内部监听
        registerInternalPushListener(commonPushListener)
        registerInternalPushListener(commonPushListenerHh)
        registerInternalPushListener(dmcPushListener)
        registerInternalPushListener(dmcPushListenerHh)

        // 注册通过ServiceLoader加载的监听
        val diPushListeners = ServiceLoader.load(DiPushListener::class.java)
        // Only providers that also extend AbsPushRcvDataListener can be added to DPushManager;
        // other DiPushListener implementations are skipped.
        diPushListeners.forEach {
            if (it is AbsPushRcvDataListener) {
                AppLogger.getInstance().info(TAG, "添加DiPush监听（静态注册）：${it.javaClass.name}")
                registerInternalPushListener(it)
            }
        }
        val absListeners = ServiceLoader.load(AbsPushRcvDataListener::class.java)
        absListeners.forEach {
            registerInternalPushListener(it)
        }

        // 注册连接状态监听
        registerConnectStateListener(connectionListener)
        // These go into onStartPushListeners and are called from notifyOnStartDiPush.
        val onStartListeners = ServiceLoader.load(OnStartPushListener::class.java)
        onStartListeners.forEach {
            registerOnStartPushListener(it)
        }
    }

    /**
     * 取消注册所有监听，包括内部监听
     */
    @Suppress("UNCHECKED_CAST")
    private fun unregisterAllListeners() {
        // 取消注册内部监听
        unregisterInternalPushListener(commonPushListener)
        unregisterInternalPushListener(commonPushListenerHh)
        unregisterInternalPushListener(dmcPushListener)
        unregisterInternalPushListener(dmcPushListenerHh)

        // 取消注册通过ServiceLoader加载的监听
        val diPushListeners = ServiceLoader.load(DiPushListener::class.java)
        // Each forEach here works on the instances returned by this fresh ServiceLoader load, and
        // removal uses those instances to look up addedListeners.
        diPushListeners.forEach {
            if (it is AbsPushRcvDataListener) {
                AppLogger.getInstance().info(TAG, "移除DiPush监听（静态注册）：${it.javaClass.name}")
                unregisterInternalPushListener(it)
            }
        }
        val absListeners = ServiceLoader.load(AbsPushRcvDataListener::class.java)
        absListeners.forEach {
            unregisterInternalPushListener(it)
        }

        // 取消注册连接状态监听
        unregisterConnectStateListener(connectionListener)
        val onStartListeners = ServiceLoader.load(OnStartPushListener::class.java)
        onStartListeners.forEach {
            unregisterOnStartPushListener(it)
        }
    }

    /**
     * 是否已经建立长连接
     */
    fun isConnected(): Boolean = TPushController.getInstance().isConnected()

    fun showPushConnectedNotification() {
        PushConnService.showPushConnectedNotification()
    }

    fun showPushConnectingNotification() {
        PushConnService.showPushConnectingNotification()
    }

    fun clearAllPushNotification() {
        PushConnService.clearAllPushNotification()
    }

    /**
     * 长连接已建立（连接状态回调 0）
     */
    fun onConnectionEstablished() {
        showPushConnectedNotification()
    }

    /**
     * 长连接建立失败
     */
    fun onConnectionFailed() {
        PushConnService.showPushDisconnectedNotification()
    }

    /**
     * 换取新的推送票据后重新建立长连接
     */
    fun startPushForLogin() {
        // Stopping first forces a new connection even when one is already up, because start does
        // nothing while isConnected is true.
        stop()
        start()
    }

    fun stopPush() {
        stop()
    }

    /**
     * Returns null for a null receiver, otherwise whatever BroadcastUtil.registerLocal returns.
     */
    fun registerPushOnlineReceiver(receiver: BroadcastReceiver?) = receiver?.let {
        BroadcastUtil.registerLocal(receiver, "action_link_state_online")
    }

    fun registerPushOfflineReceiver(receiver: BroadcastReceiver?) = receiver?.let {
        BroadcastUtil.registerLocal(receiver, "action_link_state_offline")
    }

    /**
     * 发送推送消息
     */
    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message) = sendMessage(type.getValue(), msg)

    /**
     * 发送推送消息。请将CityId等相关信息放入 [BinaryMsg] 中
     */
    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // The smart cast sends BinaryMsg to the BinaryMsg overload so it gets the city fill-in;
        // other messages are encoded unchanged.
        return if (msg is BinaryMsg) {
            sendMessage(type, msg)
        } else {
            // encode writes its result into this 8-byte buffer, which is normalized and read as an
            // unsigned magnitude, so a first byte of 0xFF still gives a positive BigInteger.
            val fourBytes = ByteArray(8)
            TPushController.getInstance().encode(type, msg.toByteArray(), fourBytes)
            BigInteger(1, PushHelper.Settings.normalizeBytes(fourBytes))
        }
    }

    /**
     * 发送推送消息。同时传入CityId等相关信息
     */
    @JvmStatic
    fun sendMessage(type: Int, msg: BinaryMsg): BigInteger {
        val fourBytes = ByteArray(8)
        // City fields are filled in only when the message has no city id or the default one; an
        // explicit city id is sent as given.
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val currentCityId = PushHelper.Settings.getCityId()
            // A negative current city id means none is known, and the message falls through to be
            // sent unchanged.
            if (currentCityId >= 0) {
                // cityId无效，默认配置当前注册城市ID
                // 覆盖掉传入的msg中的cityID字段
                val newMsg = BinaryMsg.Builder(msg)
                    .city_id(currentCityId.toLong())
                    .location_country(PushHelper.Settings.getLocationCountry())
                    .location_cityid("" + currentCityId)
                    .build()
                // The rebuilt copy is encoded; the caller's msg object is not changed.
                val nBytes = newMsg.toByteArray()
                TPushController.getInstance().encode(type, nBytes, fourBytes)
                return BigInteger(1, PushHelper.Settings.normalizeBytes(fourBytes))
            }
        }
        TPushController.getInstance().encode(type, msg.toByteArray(), fourBytes)
        return BigInteger(1, PushHelper.Settings.normalizeBytes(fourBytes))
    }

    /**
     * 发送推送消息。请将CityId等相关信息放入 [BinaryMsg] 中
     */
    @JvmStatic
    fun sendMessage(msgType: Int, bytes: ByteArray?): BigInteger? {
        // 默认覆盖Msg中传入的CityId值
        var msgContent: ByteArray? = bytes
        // Unlike the BinaryMsg overload, this always overwrites the city fields when a current
        // city id exists, whatever the bytes already carry.
        val defaultCityID = PushHelper.Settings.getCityId()
        if (defaultCityID >= 0) {
            var binaryMsg: BinaryMsg? = null
            try {
                // Bytes that are not a valid BinaryMsg leave binaryMsg null, and the raw bytes are
                // sent as given.
                binaryMsg = Wire().parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {
                /* ignore */
            }
            // The rebuilt message keeps only type and payload from the parsed one plus the city
            // fields; any other fields of the parsed BinaryMsg are not copied.
            if (binaryMsg != null) {
                // 覆盖掉传入的msg中的cityID字段
                msgContent = BinaryMsg.Builder()
                    .type(binaryMsg.type)
                    .payload(binaryMsg.payload)
                    .city_id(defaultCityID.toLong())
                    .location_country(PushHelper.Settings.getLocationCountry())
                    .location_cityid("" + defaultCityID)
                    .build()
                    .toByteArray()
            }
        }
        val fourBytes = ByteArray(8)
        // msgContent is still the caller's array, possibly null, whenever no city id is known or
        // parsing failed.
        TPushController.getInstance().encode(msgType, msgContent, fourBytes)
        return BigInteger(1, PushHelper.Settings.normalizeBytes(fourBytes))
    }

    /**
     * Called through the listener added in init; logging out also clears connection notifications
     * so none stay visible after logout.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            start()
        } else {
            stop()
            clearAllPushNotification()
        }
    }

    /**
     * resolve returns the listener to register with DPushManager in place of the given one, either
     * the same object or a replacement; registerInternalPushListener stores the pair in
     * addedListeners.
     */
    @Services.Provider
    interface PushHandler {
        fun resolve(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun remove(listener: AbsPushRcvDataListener)
    }
}
