/*
 * A singleton wrapper around the shared VoiceEngine. downloadResources gets the engine for the
 * context and publishes it in ttsEngine only once the resource download reports back; stopRecord
 * forwards to that published engine.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import voice.VoiceEngine;

/**
 * One place for the assistant's voice engine: fetching its resources, stopping recording, and the
 * engine used to speak ({@link #ttsEngine}, set once resources are there).
 */
public class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    /** The engine that speaks; null until downloadResources has run. */
    public VoiceEngine ttsEngine;

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the engine's resources; onReady runs when they are there. */
    public void downloadResources(Context context, final Runnable onReady) {
        final VoiceEngine engine = VoiceEngine.getInstance(context);
        engine.downloadResources(new Runnable() {
            @Override
            public void run() {
                // This is set inside the callback, so ttsEngine stays null until the download
                // finishes, and until then stopRecord does nothing.
                ttsEngine = engine;
                // onReady is optional; a null one is skipped.
                if (onReady != null) {
                    onReady.run();
                }
            }
        });
    }

    /** Stops listening; reason tells the engine why. */
    public void stopRecord(int reason) {
        if (ttsEngine != null) {
            ttsEngine.stopRecord(reason);
        }
    }
}
