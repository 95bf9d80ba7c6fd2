/*
 * Wires the trip audio recorder into the driver app. init, in the main process only, builds a
 * BizAudioRecordConfig and passes it straight to a callback on the calling thread. The config's
 * audio values come from a remote toggle when it allows, or from defaults otherwise. The config
 * also takes the order held by the serving service and the record file kept for that order in the
 * "audio_record_info" shared preferences. BizAudioRecordBizManagers adapts the app's logger,
 * analytics, login, online state, order broadcasts, dialogs and an OkHttp multipart upload to the
 * recorder's AudioRecordBizManagers interface. Every part of it reads orderId and maxDurationMs
 * from the single config it was built with. saveRecordInfo writes the preferences and
 * getRecordFile reads them, keyed by order id.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.api.serving.order.OrderConstants.Keys.ActionKeys
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetHost
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.ThreadUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import map.MapController
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Sets up the trip recorder (AudioRecordService) at start, in the main process: loads the record
 * config (remote toggle [RECORD_CONFIG_TOGGLE], defaults otherwise) and hands it, with the app's
 * business managers ([BizAudioRecordBizManagers]), to the service (LoadRecordConfigCallbackImpl).
 */
object AudioRecorderInitHelper {

    /**
     * Every line written through log() and the managers' logger goes out under this tag.
     */
    private const val TAG = "AudioRecorder"
    private const val RECORD_CONFIG_TOGGLE = "hh_driver_audio_record_config"
    /**
     * Four hours: 4 × 60 × 60 × 1000 = 14,400,000 ms. It is the starting value and also the
     * fallback for the toggle's "max_duration_ms", so a toggle without that parameter still yields
     * four hours.
     */
    private const val DEFAULT_MAX_DURATION_MS = 4 * 60 * 60 * 1000L

    @JvmStatic
    fun init(app: Application, isMainProcess: Boolean) {
        // Other processes return before anything is read, so no callback or config is ever built
        // there.
        if (!isMainProcess) {
            log("init skipped outside the main process")
            return
        }
        // loadRecordConfig has no failure or async path, so the callback's onSucceed runs before
        // init returns.
        loadRecordConfig(LoadRecordConfigCallbackImpl(app))
    }

    @JvmStatic
    fun log(msg: String) {
        AppLogger.getInstance().info(TAG, msg)
    }

    /**
     * Builds the record config: cache dir, sample rate, bit rate and maximum duration (the toggle's
     * parameters when it is on), the app's name and version, and the order in service with its
     * record file when one is kept.
     */
    @JvmStatic
    fun loadRecordConfig(callback: LoadRecordConfigCallback) {
        // The toggle is read anew on each call; nothing is cached between loads.
        val toggle = ApolloServiceProvider.getInstance().getToggle(RECORD_CONFIG_TOGGLE)
        val config = BizAudioRecordConfig()
        config.setCacheDir(AudioDirProvider.getAudioDir())
        config.setBizName(AppEnvironment.getInstance().packageName)
        config.setVersionName(AppEnvironment.getInstance().appVersion)
        config.setAppKey(CommonParams.getInstance().appKey)
        // This is set before the toggle check so the default stands when the toggle is off.
        config.setMaxDurationMs(DEFAULT_MAX_DURATION_MS)
        if (toggle.allow()) {
            val experiment = toggle.experiment
            // Sample rate and bit rate fall back to the values AudioRecordConfig already holds. A
            // toggle that lacks "sample_rate" therefore keeps the base default rather than zero.
            config.setSampleRate(experiment.getParam("sample_rate", config.sampleRate))
            config.setBitRate(experiment.getParam("bit_rate", config.bitRate))
            config.setMaxDurationMs(experiment.getParam("max_duration_ms", DEFAULT_MAX_DURATION_MS))
        }
        // With no order in service, orderId is "". getRecordFile returns null for an empty id, so
        // recordFile also ends up as "".
        config.orderId = ServingService.getInstance().orderHolder.order?.orderId ?: ""
        // This reads the entry that saveRecordInfo stored under the same order id in the shared
        // preferences.
        config.recordFile = BizAudioRecordBizManagers.getRecordFile(config.orderId) ?: ""
        log("record config loaded: $config, order ${config.orderId}")
        // This is the only outcome: onSucceed is called exactly once, on the caller's thread.
        callback.onSucceed(config)
    }

    /** Told the record config once it is loaded. */
    interface LoadRecordConfigCallback {
        fun onSucceed(recordConfig: BizAudioRecordConfig)
    }

    /** The record config with the order in service and the file its record goes to. */
    class BizAudioRecordConfig : AudioRecordConfig() {
        /**
         * Both fields default to "", which the code below treats as "no order" and "no file".
         */
        var orderId: String = ""
        var recordFile: String = ""
    }

    /**
     * The app's business managers for the recorder: log, analytics, sign-in, online state, orders in
     * service, views (permission card, toasts, tips dialogs) and the record upload. No TTS audio is
     * fed to the recorder.
     */
    class BizAudioRecordBizManagers(private val recordConfig: BizAudioRecordConfig) : AudioRecordBizManagers {

        /**
         * Info goes through log(); errors keep the throwable for AppLogger.
         */
        private val logger = object : AudioRecordBizManagers.BizLogger {
            override fun info(msg: String) = log(msg)

            override fun error(msg: String, throwable: Throwable?) {
                AppLogger.getInstance().error(TAG, msg, throwable)
            }
        }

        private val eventTracker = object : AudioRecordBizManagers.BizEventTracker {
            override fun onUploadSuccess(record: AudioRecordUploadListener.SimpleRecord) {
                // The event carries the order id of the config this manager was built with, not
                // any id from the record argument.
                OmegaTracker.getInstance().trackEvent("tech_audio_record_upload_success", mapOf("oid" to recordConfig.orderId))
            }

            override fun onUploadFail(record: AudioRecordUploadListener.SimpleRecord, errNo: Int, throwable: Throwable?) {
                OmegaTracker.getInstance().trackEvent("tech_audio_record_upload_fail",
                    mapOf("oid" to recordConfig.orderId, "errno" to errNo))
            }
        }

        private val passportManager = object : BizPassportManager {
            // A copy-on-write set lets the login callback iterate while others add or remove
            // listeners, and it keeps a duplicate listener only once.
            private val listeners = CopyOnWriteArraySet<BizPassportManager.LoginStateChangedListener>()
            @Volatile
            private var joined = false

            override fun isLogin(): Boolean = LoginApi.getInstance().isLogin

            override fun getUserId(): String? = LoginApi.getInstance().uid

            override fun getUserPhone(): String? = LoginApi.getInstance().phone

            override fun getUserToken(): String? = LoginApi.getInstance().token

            override fun getUserBusinessId(): String? = CommonParams.getInstance().businessId

            override fun registerLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
                listeners.add(listener)
                // The joined flag, checked under the lock, makes only the first registration add a
                // single LoginApi listener that fans out to the set. Unregistering only shrinks
                // the set; the LoginApi listener stays and forwards to whoever remains.
                synchronized(this) {
                    if (!joined) {
                        joined = true
                        LoginApi.getInstance().addLoginStateListener { isLogin ->
                            listeners.forEach { it.onLoginStateChanged(isLogin) }
                        }
                    }
                }
            }

            override fun unregisterLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
                listeners.remove(listener)
            }
        }

        private val onlineStateManager = object : BizOnlineStateManager {
            // This maps each recorder listener to its bridge so unregistering can pass the very
            // same bridge object back to OnlineStateBusinessService. The HashMap is guarded by
            // synchronized.
            private val registered = HashMap<BizOnlineStateManager.OnlineStateChangedListener,
                    OnlineStateBusinessServiceProvider.OnlineStateListener2>()

            override fun isOnline(): Boolean = OnlineStateBusinessService.getInstance().isOnline

            // This looks up the record file for the config's order id. An empty id gives null from
            // getRecordFile, so the result is false.
            override fun hasCachedRecord(): Boolean = !getRecordFile(recordConfig.orderId).isNullOrEmpty()

            override fun registerOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
                val bridge = object : OnlineStateBusinessServiceProvider.OnlineStateListener2 {
                    // A completed start-off reports online = true and a completed end-off reports
                    // false. Failed attempts report nothing, so the listener's state is unchanged.
                    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) =
                        listener.onOnlineStateChanged(true, triggeredBySetOnline)

                    override fun onStartOffFailed(triggeredBySetOnline: Boolean) {}

                    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) =
                        listener.onOnlineStateChanged(false, triggeredBySetOnline)

                    override fun onEndOffFailed(triggeredBySetOnline: Boolean) {}
                }
                synchronized(registered) { registered[listener] = bridge }
                OnlineStateBusinessService.getInstance().registerListener(bridge)
            }

            override fun unregisterOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
                // A listener that was never registered returns here without calling the service.
                val bridge = synchronized(registered) { registered.remove(listener) } ?: return
                OnlineStateBusinessService.getInstance().unregisterListener(bridge)
            }
        }

        /**
         * The order in service as the serving side knows it (its current order) and the serving side's
         * state changes: the begin charge begins the travel, the serving screen's end ends it, and
         * each change of the serving state is a change of the order.
         */
        private val orderServingManager = object : BizOrderServingManager {
            // Receivers are kept per listener, in one map for travel listeners and another for
            // order listeners, so each unregister finds its own receiver.
            private val travelReceivers = HashMap<Any, BroadcastReceiver>()
            private val orderReceivers = HashMap<Any, BroadcastReceiver>()

            override fun isOrderServing(): Boolean = MapController.getInstance().isServing

            override fun getServingOrder(): BizOrderServingManager.BizOrder? {
                // Null when MapController holds no order. A null mOrderId becomes "".
                val order = MapController.getInstance().orderHolder.order ?: return null
                return object : BizOrderServingManager.BizOrder {
                    override fun getOrderId(): String = order.mOrderId ?: ""
                    override fun getBusinessId(): String = CommonParams.getInstance().businessId ?: ""
                    override fun getBaseProductId(): Int = order.baseProductId
                    override fun isRecordAllowed(): Boolean = order.isRecordable
                    /**
                     * This is the config's maximum, for example 14,400,000 ms when the toggle is
                     * off.
                     */
                    override fun getTargetRecordDuration(): Long = recordConfig.maxDurationMs
                    override fun isCarpool(): Boolean = order.isCarpool
                    override fun isOrderFinished(): Boolean = order.isFinished
                    override fun isTripFinished(): Boolean = order.isFinished
                }
            }

            // One receiver serves both actions. The begin-charge action starts the travel, and any
            // other action that arrives (only the serving-activity-finished one is registered)
            // ends it. The order passed to onTravelEnd is read at that moment and may be null.
            override fun registerTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) =
                listen(travelReceivers, listener, ServingUtil.ACTION_BEGIN_CHARGE_SUCCESS, ActionKeys.ACTION_SERVING_ACTIVITY_FINISHED) { action ->
                    if (action == ServingUtil.ACTION_BEGIN_CHARGE_SUCCESS) listener.onTravelBegin() else listener.onTravelEnd(servingOrder)
                }

            override fun unregisterTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) =
                unlisten(travelReceivers, listener)

            // On each status-changed broadcast the current order is read again. If none is in
            // service, the listener is not called.
            override fun registerOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) =
                listen(orderReceivers, listener, ActionKeys.ACTION_STATUS_CHANGED) { servingOrder?.let { listener.onOrderOrStateChanged(it) } }

            override fun unregisterOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) =
                unlisten(orderReceivers, listener)

            private fun listen(receivers: HashMap<Any, BroadcastReceiver>, listener: Any, vararg actions: String,
                               onAction: (String?) -> Unit) {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) = onAction(intent.action)
                }
                // put returns the receiver previously stored for this listener. That old receiver
                // is unregistered, so registering the same listener again never leaves two
                // receivers live.
                synchronized(receivers) { receivers.put(listener, receiver) }?.let { BroadcastUtil.unregisterLocal(it) }
                BroadcastUtil.registerLocal(receiver, *actions)
            }

            private fun unlisten(receivers: HashMap<Any, BroadcastReceiver>, listener: Any) {
                // remove yields null for an unknown listener, and then nothing is unregistered.
                synchronized(receivers) { receivers.remove(listener) }?.let { BroadcastUtil.unregisterLocal(it) }
            }
        }

        private val viewService = object : BizViewService {
            override fun createPermissionCard(context: Context): BizViewService.BizPermissionFloatCardView =
                PermissionTipsCardViewImpl(context)

            override fun showToast(msg: String) {
                ToastHelper.getInstance().showToast(msg)
            }

            override fun createDialog(page: FragmentActivity, title: String, content: String,
                                      positiveText: String, positiveClick: Runnable?,
                                      negativeText: String, negativeClick: Runnable?): BizViewService.BizDialog? {
                // FragmentManager throws IllegalStateException on a show() after its state is
                // saved. In that case, or while the activity is finishing, no dialog is shown and
                // the caller gets null.
                if (page.isFinishing || page.supportFragmentManager.isStateSaved) {
                    return null
                }
                val dialog = RecordTipsDialog()
                dialog.setContent(title, content, positiveText, positiveClick, negativeText, negativeClick)
                // The fragment is added under the tag "audio_record_tips".
                dialog.show(page.supportFragmentManager, "audio_record_tips")
                return BizDialogImpl(dialog)
            }
        }

        /**
         * Uploads a record file as multipart POST to the driver API ([UPLOAD_PATH]) with the common
         * parameters and the recorder's own, on a worker thread; the answer is an UploadResponse.
         */
        private val audioUploader = object : BizAudioUploader {
            override fun upload(path: String, params: Map<String, Any>, callback: BizAudioUploader.UploadCallback) {
                // Every outcome, whether success, server error or exception, is reported through
                // this wrapper with the file path.
                val result = UploadCallbackImpl(callback)
                ThreadUtils.execute(Runnable {
                    val file = File(path)
                    try {
                        // Form fields are the common parameters followed by the recorder's
                        // parameters. Kotlin's map plus keeps the right-hand value on a clash, so
                        // common {a=1} with params {a=2} sends a=2. Null values are skipped.
                        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        (AppConfig.getInstance().commonParams + params).forEach { (key, value) ->
                            if (value != null) body.addFormDataPart(key, value.toString())
                        }
                        body.addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("audio/*"), file))
                        val request = Request.Builder().url(AppConfig.getInstance().baseUrl + UPLOAD_PATH)
                            .post(body.build()).build()
                        // use closes the response whichever branch runs.
                        UPLOAD_CLIENT.newCall(request).execute().use { response ->
                            val text = response.body()?.string()
                            // A non-2xx status or a missing body leaves answer null, and no
                            // parsing is attempted.
                            val answer = if (response.isSuccessful && text != null) {
                                Gson().fromJson(text, BizAudioUploader.UploadResponse::class.java)
                            } else null
                            // Only errno 0 counts as success. A parsed answer with any other errno
                            // goes to onReceiveError as it is; no answer at all becomes an empty
                            // BaseNetResponse.
                            if (answer != null && answer.errno == 0) {
                                result.onReceiveResponse(path, answer)
                            } else {
                                result.onReceiveError(path, answer ?: BaseNetResponse())
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, such as I/O, a malformed URL or a Gson parse failure, is
                        // logged and reported as an error with an empty response.
                        log("upload of $path failed: $e")
                        result.onReceiveError(path, BaseNetResponse())
                    }
                })
            }
        }

        override fun getLogger(): AudioRecordBizManagers.BizLogger = logger

        override fun getEventTracker(): AudioRecordBizManagers.BizEventTracker = eventTracker

        override fun getPassportManager(): BizPassportManager = passportManager

        override fun getOnlineStateManager(): BizOnlineStateManager = onlineStateManager

        override fun getOrderServingManager(): BizOrderServingManager = orderServingManager

        override fun getViewService(): BizViewService = viewService

        override fun getTtsService(): AudioRecordBizManagers.TtsService? = null

        override fun getAudioUploader(): BizAudioUploader = audioUploader

        companion object {
            private const val RECORD_INFO_PREFS = "audio_record_info"
            const val UPLOAD_PATH = "dUploadRecordFile/index"

            /**
             * Lazy, so one client with the NetHost interceptor is built at the first upload and
             * shared by all later ones.
             */
            private val UPLOAD_CLIENT: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(NetHost()).build() }

            /**
             * Null when there is no application context. saveRecordInfo then writes nothing and
             * getRecordFile returns null.
             */
            private fun prefs() = AppContextProvider.getInstance().appContext
                ?.getSharedPreferences(RECORD_INFO_PREFS, Context.MODE_PRIVATE)

            /** Keeps which file the record of an order goes to. */
            @JvmStatic
            fun saveRecordInfo(orderId: String?, recordFile: String?) {
                // A null or empty order id has no key to store under, so it is ignored.
                if (orderId.isNullOrEmpty()) return
                // The inner apply is Kotlin's scope function on the editor. The trailing apply()
                // is SharedPreferences.Editor's asynchronous commit. A null or empty file removes
                // the order's entry instead of storing "".
                prefs()?.edit()?.apply {
                    if (recordFile.isNullOrEmpty()) remove(orderId) else putString(orderId, recordFile)
                }?.apply()
            }

            /** The record file kept for an order, or null. */
            @JvmStatic
            fun getRecordFile(orderId: String?): String? {
                // Null or empty ids answer null without touching the preferences.
                if (orderId.isNullOrEmpty()) return null
                return prefs()?.getString(orderId, null)
            }
        }
    }

    /** The recorder's tips dialog: title, text and up to two buttons. */
    class RecordTipsDialog : DialogFragment() {
        /**
         * The texts and actions live only in these fields, not in the fragment's arguments, so
         * they exist only on the instance that setContent was called on.
         */
        private var title: String? = null
        private var content: String? = null
        private var positiveText: String? = null
        private var positiveClick: Runnable? = null
        private var negativeText: String? = null
        private var negativeClick: Runnable? = null

        fun setContent(title: String?, content: String?, positiveText: String?, positiveClick: Runnable?,
                       negativeText: String?, negativeClick: Runnable?) {
            this.title = title
            this.content = content
            this.positiveText = positiveText
            this.positiveClick = positiveClick
            this.negativeText = negativeText
            this.negativeClick = negativeClick
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Rebuilt by the system (a rotation, a restore): the texts and the actions were not
            // kept, so it closes instead of showing an empty dialog with no buttons.
            if (savedInstanceState != null) {
                // Turning showsDialog off keeps the fragment from building a dialog out of the
                // empty fields while it dismisses.
                showsDialog = false
                dismissAllowingStateLoss()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
            // A null title or message simply leaves that part out of the AlertDialog.
            val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(content)
            // A button is added only when its text is non-empty. Clicking it runs its Runnable if
            // one was given, and AlertDialog then closes itself.
            if (!positiveText.isNullOrEmpty()) {
                builder.setPositiveButton(positiveText) { _, _ -> positiveClick?.run() }
            }
            if (!negativeText.isNullOrEmpty()) {
                builder.setNegativeButton(negativeText) { _, _ -> negativeClick?.run() }
            }
            return builder.create()
        }
    }
}
