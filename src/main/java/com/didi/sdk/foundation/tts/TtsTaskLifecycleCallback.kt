package com.didi.sdk.foundation.tts

import kp.TtsCallback

/**
 * Lifecycle of each TTS task played through TtsPlayer: started, completed, cancelled or failed.
 */
interface TtsTaskLifecycleCallback : TtsCallback
