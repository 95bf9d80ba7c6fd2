// Stand-in for the maker's device-scan SDK (scan.ScanConfig), whose scans are not available: init only
// remembers that it ran.
package scan;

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
