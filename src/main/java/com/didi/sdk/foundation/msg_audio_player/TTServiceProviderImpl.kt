/*
 * playTts writes each voice to "voice_play_<id>" in the cache dir on the calling thread and
 * returns the id at once. The queueing is posted to the main handler, so queue, current and player
 * are touched only on the main thread. next takes the queue head, plays it with a fresh
 * MediaPlayer, and end reports the result and starts the following voice. stop releases the player
 * and deletes the current voice's file without telling anyone, and both priority 1 and cancelTts
 * rely on that.
 */
package com.didi.sdk.foundation.msg_audio_player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.TTServiceProvider
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's voice playback behind TTService: each voice (the downloaded file of a voice message) is
 * written to the cache and played with MediaPlayer, one after the other. Priority 1 stops the voice
 * that plays and goes first; the others wait their turn. Queue and player live on the main thread.
 */
@ServiceProvider(TTServiceProvider::class)
class TTServiceProviderImpl : TTServiceProvider {

    private class Task(val id: Int, val file: File, val listener: TTServiceProvider.Listener?)

    /**
     * Ids start at 1 because incrementAndGet runs before first use; -1 is returned only for a
     * rejected voice.
     */
    private val taskIds = AtomicInteger()
    private val main = Handler(Looper.getMainLooper())
    /**
     * Kotlin's ArrayDeque is not thread-safe; it is used only inside main-thread blocks and player
     * callbacks.
     */
    private val queue = ArrayDeque<Task>()
    private var current: Task? = null
    private var player: MediaPlayer? = null

    override fun playTts(voiceData: ByteArray?, priority: Int, listener: TTServiceProvider.Listener?,
                         msgId: String?, extInfo: String?): Int {
        val context = AppContextProvider.getInstance().appContext
        // A rejected voice gets onError(-1) and the return value -1, and nothing is queued.
        if (voiceData == null || voiceData.isEmpty() || context == null) {
            listener?.onError(-1)
            return -1
        }
        val taskId = taskIds.incrementAndGet()
        val file = File(context.cacheDir, "voice_play_$taskId")
        file.writeBytes(voiceData)
        AppLogger.getInstance().info(TAG, "voice #$taskId of message $msgId, priority $priority")
        main.post {
            val task = Task(taskId, file, listener)
            // A priority-1 voice goes to the queue head and the playing voice is stopped and
            // dropped, not requeued. Its listener hears neither onComplete nor onError. current
            // then becomes null, so the new voice starts right away.
            if (priority == HIGHEST_PRIORITY) {
                queue.addFirst(task)
                stop()
            } else {
                queue.addLast(task)
            }
            // Any other priority waits; playback starts only when nothing is playing.
            if (current == null) {
                next()
            }
        }
        return taskId
    }

    override fun cancelTts(taskId: Int) {
        main.post {
            // A queued task is removed and its file deleted. A playing one is stopped and the next
            // starts. Its listener is told nothing in either case, and an unknown id changes
            // nothing.
            queue.firstOrNull { it.id == taskId }?.let {
                queue.remove(it)
                it.file.delete()
            }
            if (current?.id == taskId) {
                stop()
                next()
            }
        }
    }

    private fun next() {
        val task = queue.removeFirstOrNull() ?: return
        current = task
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnCompletionListener { end(task, true) }
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener as well.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            end(task, false)
            true
        }
        try {
            mediaPlayer.setDataSource(task.file.absolutePath)
            // prepare runs synchronously on the main thread.
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            AppLogger.getInstance().error(TAG, "voice #${task.id} cannot play", e)
            // A file that cannot be played is reported as an error, and the queue moves on to the
            // next voice.
            end(task, false)
            // Returns so onStart is never sent for a voice that did not start.
            return
        }
        task.listener?.onStart(task.id)
    }

    private fun end(task: Task, completed: Boolean) {
        // Ignores results for a task that is no longer current, e.g. one already stopped by a
        // priority-1 voice.
        if (current !== task) {
            return
        }
        // Stopped before the listener is called, so a listener that calls playTts finds the player
        // idle.
        stop()
        if (completed) {
            task.listener?.onComplete(task.id)
        } else {
            task.listener?.onError(task.id)
        }
        next()
    }

    /** Releases the player of the voice that plays and forgets it, without telling its listener. */
    private fun stop() {
        player?.release()
        player = null
        current?.file?.delete()
        current = null
    }

    private companion object {
        const val TAG = "TTServiceProviderImpl"
        const val HIGHEST_PRIORITY = 1
    }
}
