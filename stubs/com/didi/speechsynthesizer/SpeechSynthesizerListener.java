/*
 * Stand-in for the listener of the maker's offline speech synthesizer SDK (com.didi.speechsynthesizer,
 * not available here): start and end of speaking a text, and errors.
 */
package com.didi.speechsynthesizer;

public interface SpeechSynthesizerListener {
    void onSpeechStart();

    void onSpeechFinish();

    void onError(int errorCode);
}
