package com.didi.map.sdk.assistant;

/**
 * Listener of the voice assistant's wake-up.
 */
public interface WakeupListener {
}
