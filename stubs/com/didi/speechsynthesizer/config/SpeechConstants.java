/*
 * Stand-in for the constants of the maker's offline speech synthesizer SDK (not available here): the
 * asset names of its speech and text models.
 */
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "tts/speech_chn_didi.dat";
    public static final String TTS_TEXT_MODLE = "tts/text_hts_didi.dat";

    private SpeechConstants() {
    }
}
