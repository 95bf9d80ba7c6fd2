/*
 * Decides whether a request to start the in-app recording must wait because AudioCollectorManager
 * is already recording. voiceCollectIntercept first reads an Apollo toggle, then compares both
 * recorders. If the in-app recorder is idle and the other one is busy, it logs, tracks an event
 * with 0 and registers a finish listener. That listener tracks 1 and calls
 * AudioRecordServingCacheManager.startRecord with the same type. A true result means the start was
 * deferred, not done.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStrategy
import com.didi.security.onesdk.AudioCollectorManager

object VoiceCollectCheckManager {
    /**
     * Apollo开关：是否打开VoiceCollectCheck逻辑
     */
    private fun getVoiceCollectCheckApolloToggles(): Boolean {
        return ApolloServiceProvider.getInstance().getToggle(
            "hhdriver_voice_collect_check_logic_control",
            false
        ).allow()
    }

    /**
     * 在对外传入开始录音时，通过此check来控制
     * 根据端外collect录音状态判断录音时机
     * 返回true表示已拦截，待端外录音结束后再开始录音
     */
    fun voiceCollectIntercept(type: String): Boolean {
        // 是否打开端外录音校验的逻辑
        if (!getVoiceCollectCheckApolloToggles()) {
            // With the toggle off, which is its default, no start is ever intercepted.
            return false
        }

        val hasServingRecordFileIDPreviously = AudioRecordStrategy.getInstance().isRecording()
        // An idle in-app recorder counts as paused, and only in that case can the start be
        // deferred.
        val isPaused = !hasServingRecordFileIDPreviously

        // 端内录音未开启，且端外录音已开启，则需要等端外录音结束后再开始录音
        if (isPaused && AudioCollectorManager.isRecording()) {
            AudioRecorderInitHelper.log(
                "AudioRecordServingCacheManager -> serving not recording && onesdk audio is recording, startRecord delay： $type，wait onesdk audio finish, then start record"
            )
            trackEvent(0)
            // The deferred start happens only inside this listener, after the other recorder
            // reports that it has finished.
            AudioCollectorManager.setRecordFinishListener {
                AudioRecorderInitHelper.log(
                    "AudioRecordServingCacheManager -> onesdk audio finished, ready start record"
                )
                trackEvent(1)
                AudioRecordServingCacheManager.startRecord(type)
            }
            return true
        }
        return false
    }

    /**
     * 跟踪事件
     */
    private fun trackEvent(isFinished: Int) {
        OmegaTracker.getInstance()
            .trackEvent(
                "tech_voice_collect_check",
                HashMap<String, Any>().apply {
                    put("voice_collect_finished", isFinished)
                    // The status is read when the event is sent, so the start event (0) and the
                    // finish event (1) can report different states.
                    put(
                        "voice_collect_status",
                        if (AudioCollectorManager.isRecording()) 1 else 0
                    )
                })
    }
}
