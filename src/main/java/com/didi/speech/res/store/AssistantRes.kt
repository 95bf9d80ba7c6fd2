package com.didi.speech.res.store

/** A stored voice-assistant resource. */
class AssistantRes : SpeechSaveRes()
