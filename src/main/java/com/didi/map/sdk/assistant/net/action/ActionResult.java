/*
 * A plain holder of two texts; either may be null, which ActionTtsHelper treats as empty.
 */
package com.didi.map.sdk.assistant.net.action;

/**
 * The server's answer to a spoken request: what to say when the action is skipped or fails.
 */
public class ActionResult {

    public String actionSkipTts;
    public String actionFailTts;
}
