/*
 * Wraps recognition-task creation, task control and PCM source creation behind null-tolerant
 * helpers. A task built through AssistantRecognizeTask is passed back into the start, cancel and
 * release helpers. Each of those helpers does nothing when the task is null.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.twohundredfortyninekuukbowz.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    /**
     * Shared log prefix, which PcmSendTask also uses for its log lines.
     */
    const val TAG = "VoiceAssistantHelper -> "

    fun createAssistantRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask =
        AssistantRecognizeTask(callback).build()

    /**
     * 开始语音识别
     */
    fun performStartAsr(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // The arguments are forwarded unchanged and in the same order. A null task makes this a
        // no-op.
        task?.startAsr(
            timestamp,
            processId,
            priority,
            recognizeTime,
            robotId,
            recognitionList
        )
    }

    /**
     * 取消任务
     */
    fun performCancelTask(task: IRecognizeTask?, needCallback: Boolean) {
        // needCallback is passed through as given. With a null task nothing is cancelled and no
        // callback can result.
        task?.cancelRecognizeTask(needCallback)
    }

    /**
     * 释放
     */
    fun performRelease(task: IRecognizeTask?) {
        task?.release()
    }

    /**
     * 创建pcm数据源
     */
    fun createAudioSource(): IVoiceDataSource? = VoiceDataSourceFactory.create() as IVoiceDataSource?

}
