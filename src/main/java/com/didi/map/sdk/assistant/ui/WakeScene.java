package com.didi.map.sdk.assistant.ui;

/**
 * The scene in which the voice assistant was woken.
 */
public class WakeScene {
}
