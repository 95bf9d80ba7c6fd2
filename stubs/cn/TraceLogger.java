/*
 * Stand-in for the maker's trace SDK (one-word package cn), which is not available here: a page
 * load report (type 1 preload / 0 loaded, host, path, common params), written to logcat and kept as
 * the last report.
 */
package cn;

import android.util.Log;

import java.util.Map;

public final class TraceLogger {

    private static volatile Object[] lastReport;

    private TraceLogger() {
    }

    public static void report(int type, String host, String path, Map<String, ?> params) {
        lastReport = new Object[]{type, host, path, params};
        Log.i("TraceLogger", "report type=" + type + " host=" + host + " path=" + path + " params=" + params);
    }

    /** The last report as {type, host, path, params}; null before any. */
    public static Object[] getLastReport() {
        return lastReport;
    }
}
