/*
 * Links the web modules to app services and carries the audio recording state between the recorder
 * and the customer-service page. The recorder calls audioRecordDispatcher, which updates the
 * volatile audioRecording flag and forwards each event to the listeners added through
 * registerAudioRecordListener. beginDeferral only counts and logs a waiting request.
 * flushDeferredTask releases the waiting requests by replaying a stop event to the listeners once
 * the flag is false. Toggles, toggle listeners and logging go straight to the Apollo provider and
 * the app logger.
 */
package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.ToggleApi
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * What the web modules need from the app: toggles (Apollo), the log, whether the bridge's url check
 * is skipped (in a debuggable build), and the audio recording state, which the recorder reports
 * through [audioRecordDispatcher] and which the customer-service page waits on.
 */
object HybridSpiDepsApi {

    private const val TAG = "HybridSpiDepsApi"

    interface ConfigListener {
        fun onChanged()
    }

    interface AudioRecordListener {
        fun onAudioRecordStart()
        fun onAudioRecordPause()
        fun onAudioRecordStop()
        fun onAudioRecordResume()
    }

    /**
     * Copy-on-write, so the dispatcher iterates a snapshot and a listener may unregister itself
     * during a callback; addIfAbsent keeps each listener in only once.
     */
    private val audioRecordListeners = CopyOnWriteArrayList<AudioRecordListener>()

    /**
     * Volatile because the dispatcher writes it, while isAudioRecording and flushDeferredTask read
     * it, possibly on other threads.
     */
    @Volatile
    private var audioRecording = false

    /**
     * Only feeds the log: beginDeferral increments it and flushDeferredTask sets it back to 0.
     */
    private val deferredCount = AtomicInteger()

    /**
     * Where the recorder tells its state: start and pause count as recording (the page's request
     * waits), stop and resume as not; each is passed to the registered listeners.
     */
    @JvmStatic
    val audioRecordDispatcher: AudioRecordListener = object : AudioRecordListener {
        override fun onAudioRecordStart() {
            audioRecording = true
            audioRecordListeners.forEach { it.onAudioRecordStart() }
        }

        override fun onAudioRecordPause() {
            audioRecording = true
            audioRecordListeners.forEach { it.onAudioRecordPause() }
        }

        override fun onAudioRecordStop() {
            audioRecording = false
            audioRecordListeners.forEach { it.onAudioRecordStop() }
        }

        override fun onAudioRecordResume() {
            audioRecording = false
            audioRecordListeners.forEach { it.onAudioRecordResume() }
        }
    }

    /** The toggle now; [ToggleApi.ToggleHolder.isAvailable] when it is on. */
    @JvmStatic
    fun getToggle(name: String): ToggleApi.ToggleHolder {
        return ToggleApi.ToggleHolder(ApolloServiceProvider.getInstance().getToggle(name))
    }

    /** The listener is told each time Apollo receives the toggles anew. */
    @JvmStatic
    fun registerListener(name: String, listener: ConfigListener) {
        ApolloServiceProvider.getInstance().getToggle(name) { listener.onChanged() }
    }

    @JvmStatic
    fun log(msg: String?) {
        AppLogger.getInstance().info(TAG, msg)
    }

    /** Pages of any host may use the bridge in a debuggable build. */
    @JvmStatic
    fun skipUrlCheck(): Boolean = DebugSwitch.INSTANCE.isDebug()

    @JvmStatic
    fun isAudioRecording(): Boolean = audioRecording

    @JvmStatic
    fun registerAudioRecordListener(listener: AudioRecordListener) {
        audioRecordListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregisterAudioRecordListener(listener: AudioRecordListener) {
        audioRecordListeners.remove(listener)
    }

    /** A page's request waits for the recording to end. */
    @JvmStatic
    fun beginDeferral() {
        // With two requests already waiting, the third call logs "(3 waiting)".
        log("request deferred while recording (${deferredCount.incrementAndGet()} waiting)")
    }

    /**
     * The waiting requests may go now, if recording has ended: the listeners are told the
     * recording stopped, and so replay them. While recording goes on they keep waiting.
     */
    @JvmStatic
    fun flushDeferredTask() {
        if (audioRecording) {
            log("deferred requests wait, still recording")
            return
        }
        // The count is cleared before the listeners run, so a request deferred again from inside a
        // listener counts from 1.
        deferredCount.set(0)
        audioRecordListeners.forEach { it.onAudioRecordStop() }
    }
}
