// Stand-in for the maker's challenge SDK (com.didichuxing.security.challenge.ScanConfig), whose
// device scans are not available: init only remembers that it ran.
package com.didichuxing.security.challenge;

import android.content.Context;

public final class ScanConfig {

    private static volatile boolean initialized;

    private ScanConfig() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
