/*
 * playText checks the text and the application context, numbers the request, logs it, and calls
 * VoiceEngine.speak. It fires the listener's onStart before that call and onFinish after it. Task
 * ids come from one shared counter, so they rise across all callers. speak is the plain form,
 * without listener or tag.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import voice.VoiceEngine;

/**
 * Speaks texts to the driver through the speech engine. Each call gets a task id; the listener, when
 * given, is told the start and the end of its text.
 */
public final class TtsManager {

    private static final String TAG = "TtsManager";

    private static final TtsManager INSTANCE = new TtsManager();

    /**
     * The counter starts at zero and is incremented before use, so the first id handed out is 1
     * and no real id equals -1.
     */
    private final AtomicInteger taskIds = new AtomicInteger();

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the task id of the text, or -1 when there is nothing to speak
     */
    public int speak(String text, int priority) {
        return playText(text, priority, null, null, null);
    }

    /**
     * Speaks a text of the message centre; tag and extra name the message it comes from.
     *
     * @return the task id of the text, or -1 when there is nothing to speak or no context
     */
    public int playText(String text, Integer priority, TtsListener listener, String tag, String extra) {
        Context context = AppContextProvider.getInstance().getAppContext();
        // Returning before the counter is touched means rejected calls use up no id.
        if (text == null || text.isEmpty() || context == null) {
            return -1;
        }
        int taskId = taskIds.incrementAndGet();
        AppLogger.getInstance().info(TAG, "speak #" + taskId + " (" + tag + "): " + text);
        if (listener != null) {
            listener.onStart(taskId);
        }
        // A null priority is sent as 0; speak passes its int boxed, so it never reaches this
        // fallback.
        VoiceEngine.getInstance(context).speak(text, priority != null ? priority : 0);
        if (listener != null) {
            listener.onFinish(taskId);
        }
        return taskId;
    }

    /** Stops a text; the engine speaks each text at once, so only the log notes it. */
    public void stop(int taskId) {
        AppLogger.getInstance().info(TAG, "stop #" + taskId);
    }

    public interface TtsListener {
        void onStart(int taskId);

        void onFinish(int taskId);
    }
}
