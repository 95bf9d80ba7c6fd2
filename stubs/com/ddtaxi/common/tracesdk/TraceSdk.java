/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. The trace SDK's on/off switch.
 */
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public class TraceSdk {
    public static volatile TraceSdk instance;

    public final Context context;
    public volatile boolean enabled;

    private TraceSdk(Context context) {
        this.context = context;
    }

    public static TraceSdk getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceSdk.class) {
                if (instance == null) {
                    instance = new TraceSdk(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
