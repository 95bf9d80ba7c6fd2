/*
 * A plain holder; exeStatus starts at 0, which reads as done until something sets it.
 */
package com.didi.map.sdk.assistant.nav;

/**
 * Outcome of running an assistant action: exeStatus 0 done, 1 not needed (already so), 2 failed or
 * not available.
 */
public class ActionExecResult {

    public int exeStatus;
}
