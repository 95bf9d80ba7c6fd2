/*
 * Stand-in for the maker's offline speech synthesizer (com.didi.speechsynthesizer.SpeechSynthesizer,
 * a native TTS engine with asset models; neither the engine nor a speaker is available here).
 * It speaks one text at a time: a synthesize call while a text is being spoken returns
 * ERR_ENGINE_BUSY (2003); otherwise it reports onSpeechStart on the main looper at once and
 * onSpeechFinish when the text's speaking time (MILLIS_PER_CHAR per character, at least
 * MIN_SPEAK_MILLIS) has passed. cancel() ends the current text without a finish report.
 * Parameters are kept but change nothing. No sound is produced.
 */
package com.didi.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class SpeechSynthesizer {
    public static final int OK = 0;
    public static final int ERR_ENGINE_RELEASED = 2001;
    public static final int ERR_EMPTY_TEXT = 2002;
    public static final int ERR_ENGINE_BUSY = 2003;

    public static final long MILLIS_PER_CHAR = 50;
    public static final long MIN_SPEAK_MILLIS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> params = new HashMap<>();
    private final SpeechSynthesizerListener defaultListener;
    private final int mode;

    private boolean busy;
    private boolean released;
    private Runnable pendingFinish;

    private SpeechSynthesizer(int mode, Context context, SpeechSynthesizerListener listener) {
        this.mode = mode;
        this.defaultListener = listener;
    }

    public static SpeechSynthesizer newInstance(int mode, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(mode, context, listener);
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized void setParam(String key, int value) {
        params.put(key, value);
    }

    public synchronized Object getParam(String key) {
        return params.get(key);
    }

    public synchronized int initEngine() {
        released = false;
        return OK;
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        return speak(text, listener);
    }

    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return speak(text, listener);
    }

    private int speak(String text, SpeechSynthesizerListener listener) {
        final SpeechSynthesizerListener target = listener != null ? listener : defaultListener;
        final Runnable finish;
        synchronized (this) {
            if (released) {
                return ERR_ENGINE_RELEASED;
            }
            if (text == null || text.isEmpty()) {
                return ERR_EMPTY_TEXT;
            }
            if (busy) {
                return ERR_ENGINE_BUSY;
            }
            busy = true;
            finish = new Runnable() {
                @Override
                public void run() {
                    synchronized (SpeechSynthesizer.this) {
                        if (pendingFinish != this) {
                            return;
                        }
                        pendingFinish = null;
                        busy = false;
                    }
                    if (target != null) {
                        target.onSpeechFinish();
                    }
                }
            };
            pendingFinish = finish;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechSynthesizer.this) {
                    if (pendingFinish != finish) {
                        return;
                    }
                }
                if (target != null) {
                    target.onSpeechStart();
                }
            }
        });
        handler.postDelayed(finish, Math.max(MIN_SPEAK_MILLIS, text.length() * MILLIS_PER_CHAR));
        return OK;
    }

    /** Ends the text being spoken; no finish is reported for it. */
    public synchronized void cancel() {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            pendingFinish = null;
        }
        busy = false;
    }

    public synchronized boolean isSpeaking() {
        return busy;
    }

    public synchronized void releaseSynthesizer() {
        cancel();
        released = true;
    }
}
