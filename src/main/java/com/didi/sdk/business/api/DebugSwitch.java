/*
 * Answers isDebug by asking AppInfo on each call, so the flag is never cached here.
 */
package com.didi.sdk.business.api;

/**
 * Whether debug output is on: it is in a debuggable build.
 */
public final class DebugSwitch {

    public static final DebugSwitch INSTANCE = new DebugSwitch();

    private DebugSwitch() {
    }

    public boolean isDebug() {
        return AppInfo.getInstance().isDebuggable();
    }
}
