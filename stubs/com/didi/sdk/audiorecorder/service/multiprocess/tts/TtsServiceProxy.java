/*
 * Stand-in for the recording SDK's TTS reference channel (maker's recorder SDK, not available here).
 * The app writes the PCM of its own TTS playback here so the recorder can cancel it from the
 * microphone signal; this stand-in keeps the written bytes until cleared.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.tts;

import java.io.ByteArrayOutputStream;

public final class TtsServiceProxy {
    private static final TtsServiceProxy INSTANCE = new TtsServiceProxy();

    private ByteArrayOutputStream buffer;

    private TtsServiceProxy() {
    }

    public static TtsServiceProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (buffer == null) {
            buffer = new ByteArrayOutputStream();
        }
    }

    public synchronized void writeData(byte[] data, int offset, int len) {
        if (buffer != null && data != null) {
            buffer.write(data, offset, len);
        }
    }

    public synchronized void clear() {
        if (buffer != null) {
            buffer.reset();
        }
    }

    public synchronized void release() {
        buffer = null;
    }

    /** Bytes written since the last clear (0 when not initialised). */
    public synchronized int size() {
        return buffer == null ? 0 : buffer.size();
    }
}
