/*
 * A singleton that joins each pair as key:value, so log("state", "3") writes "state:3" under one
 * fixed tag; a null value prints as "null".
 */
package com.didi.map.sdk.assistant.logger;

import logging.Logger;

/**
 * Assistant log lines as key and value, under one tag.
 */
public class AssistantLogger {

    private static final String TAG = "MapAssistant";
    private static final AssistantLogger INSTANCE = new AssistantLogger();

    private AssistantLogger() {
    }

    public static AssistantLogger getInstance() {
        return INSTANCE;
    }

    public void log(String key, String value) {
        Logger.getInstance().log(TAG, key + ":" + value);
    }
}
