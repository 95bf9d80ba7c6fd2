package com.didi.speech.res.store

/** A stored TTS model resource. */
class TTSRes : SpeechSaveRes()
