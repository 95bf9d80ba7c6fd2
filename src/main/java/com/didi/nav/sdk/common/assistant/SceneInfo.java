package com.didi.nav.sdk.common.assistant;

/**
 * Voice-assistant scene shown by the navigation view.
 */
public class SceneInfo {
}
