/*
 * Runs one voice-assistant speech recognition on top of PcmSendTask's audio sending. The task is
 * prepared with init() or build(), started with startAsr(), and ended with cancelRecognizeTask()
 * or release(). Two volatile flags carry state between these calls, which may come from different
 * threads. released blocks any later start, and running records whether sending began, so a cancel
 * reports ERROR_CANCELLED only for a recognition that actually ran.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.twohundredfortyninekuukbowz.IAssistantRecognizeCallback
import com.xiaoju.didispeech.client.DriverSpeechServer

/**
 * A voice-assistant recognition: while it runs, the recorder's PCM audio is streamed to the
 * speech server ([PcmSendTask]). When the speech server cannot be reached the recognition fails
 * at once with [IAssistantRecognizeCallback.ERROR_NOT_AVAILABLE].
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback?) : PcmSendTask(),
    IAssistantRecognizeTask {

    @Volatile
    private var running = false

    @Volatile
    private var released = false

    /**
     * Returns this same object through init(), typed for callers that need the assistant
     * interface.
     */
    fun build(): IAssistantRecognizeTask = init() as IAssistantRecognizeTask

    override fun init(): IRecognizeTask {
        // Clears released, so a task that was released can be started again.
        released = false
        return this
    }

    override fun startAsr(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // After release() a start is dropped with no callback.
        if (released) {
            return
        }
        val server = DriverSpeechServer.getInstance(AppContextProvider.getInstance().appContext)
        if (!server.isConnected) {
            AppLogger.getInstance().log(VoiceAssistantHelper.TAG, "AssistantRecognizeTask -> speech server not available")
            callback?.onRecognizeFailed(IAssistantRecognizeCallback.ERROR_NOT_AVAILABLE)
            return
        }
        AppLogger.getInstance().log(
            VoiceAssistantHelper.TAG,
            "AssistantRecognizeTask -> startAsr processId = $processId, time = $recognizeTime, robot = $robotId"
        )
        // Set before sending begins; cancelRecognizeTask reads it to decide whether to call back.
        running = true
        startSendData()
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        // Read before it is cleared. cancel(true) after a start that failed on an unconnected
        // server calls back nothing, and neither does a second cancel.
        val wasRunning = running
        running = false
        stopDataSrc()
        if (needCallback && wasRunning) {
            callback?.onRecognizeFailed(IAssistantRecognizeCallback.ERROR_CANCELLED)
        }
    }

    override fun release() {
        released = true
        running = false
        onDestroyTask()
    }
}
