/*
 * Feeds text-to-speech audio chunks from the listener callbacks into the TtsServiceProxy singleton
 * and clears it when the playing task stops. doInit must run before callbacks arrive, since it
 * initializes the proxy and only then registers this object; deInit unregisters first and then
 * clears and releases the proxy. Writes and clears both travel through a 20 ms delayed post
 * followed by a second post, and the two task-id fields decide which chunks still get written.
 */
package com.didi.sdk.foundation.core.audiorecorder.ace

import com.didi.sdk.audiorecorder.service.multiprocess.tts.TtsServiceProxy
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.tools.utils.ThreadUtils

class AudioRecordAceHelper(
    private val _ttsService: BizTtsServiceDelegate
) : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener {

    fun doInit() {
        AudioRecordBizHolder.getLogger().info("AudioRecordAceHelper -> 初始化")
        TtsServiceProxy.getInstance().init()
        _ttsService.addListener(this)
    }

    fun deInit() {
        AudioRecordBizHolder.getLogger().info("AudioRecordAceHelper -> 反初始化")
        _ttsService.removeListener(this)
        TtsServiceProxy.getInstance().clear()
        TtsServiceProxy.getInstance().release()
    }

    /**
     * The task id of a task not already stopped is recorded before the checks, so even an empty or
     * rejected chunk makes this the task a later onTtsStop can cancel.
     */
    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        if (mCanceledTaskId != taskId) mCurrTaskId = taskId
        if (ttsData == null || ttsData.isEmpty()) {
            return
        }
        if (len <= 0) {
            return
        }
        // Reached when a chunk arrives for a task already stopped, since the first line left
        // mCurrTaskId unchanged for it.
        if (mCanceledTaskId == taskId) {
            // 当前任务已被取消
            return
        }
        writeData(ttsData, len)
    }

    override fun onTtsStop(taskId: Int) {
        // Only the task most recently seen in onTtsStart is cancelled; a stop for any other id, or
        // a repeated stop once mCurrTaskId is -1, does nothing.
        if (mCurrTaskId == taskId) {
            mCanceledTaskId = taskId
            mCurrTaskId = -1
            clearData()
        }
    }

    private fun writeData(data: ByteArray, len: Int) {
        ThreadUtils.postDelayed({ postWriteData(data, len) }, mTransferDelay)
    }

    private fun clearData() {
        ThreadUtils.postDelayed({ postClearData() }, mTransferDelay)
    }

    private var mCurrTaskId = 0
    private var mCanceledTaskId = 0
    private val mTransferDelay = 20L

    companion object {

        private fun postWriteData(data: ByteArray, len: Int) {
            ThreadUtils.post { doWriteData(data, len) }
        }

        private fun doWriteData(data: ByteArray, len: Int) {
            TtsServiceProxy.getInstance().writeData(data, 0, len)
        }

        private fun postClearData() {
            ThreadUtils.post { doClearData() }
        }

        private fun doClearData() {
            TtsServiceProxy.getInstance().clear()
        }

    }

}
