package com.didi.onehybrid

/** The engine's settings from the host app: its business agent. */
class FusionSettingEngine(@Volatile var agent: BusinessAgent)
