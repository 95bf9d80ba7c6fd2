/*
 * A process-wide object holds one lazily built speech engine. init must run before the first play,
 * because play reads the lateinit context when it builds the engine. A listener set earlier is
 * stored and handed to the engine when it is created. release drops the engine, so the next play
 * builds a fresh one.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

/**
 * TTS 播放门面：[init] 缓存 applicationContext；[play] 首次调用时才创建 [TextToSpeechSynthesizer]，
 * 并转发 [Listener] 回调。
 */
object TtsPlayer {

    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var mListener: TtsTaskLifecycleCallback? = null

    @Synchronized
    fun init(context: Context) {
        mContext = context.applicationContext
    }

    fun play(text: String, taskId: Int, listener: Listener): Boolean {
        return (mSpeechEngine ?: TextToSpeechSynthesizer(mContext).also {
            it.initEngine()
            it.setTaskLifecycleListener(mListener)
            mSpeechEngine = it
        }).play(text, taskId, MapController.wrap(listener))
    }

    /** 取消指定 taskId；引擎未创建或出错时返回 null。 */
    fun cancel(taskId: Int): Int? = runCatching { mSpeechEngine?.cancel(taskId) }.getOrNull()

    /** 释放引擎资源；引擎未创建或出错时返回 null。 */
    fun release(): Unit? = runCatching {
        // The engine is cleared only when release() returns non-null, and in that case a null
        // result leaves mSpeechEngine set.
        mSpeechEngine?.release()?.also { mSpeechEngine = null } ?: return@runCatching null
    }.getOrNull()

    /**
     * 注册任务粒度的生命周期回调；已创建的引擎会立即更新，未创建则在下一次 [play] 创建引擎时设置。
     */
    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        mListener = callback
        mSpeechEngine?.setTaskLifecycleListener(callback)
    }

    /** 按 id 区分的播放回调。 */
    interface Listener {
        fun onNewSegmentComplete(id: Int)

        fun onSegmentError(id: Int)

        fun onTTSPlayerError(id: Int)
    }
}
