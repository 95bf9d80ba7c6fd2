// Stands in for the maker's network log SDK (imported as logger.LogConfig): the log level its
// clients log at, set by NetRequestManager.init.
package logger;

public final class LogConfig {

    private static volatile int logLevel;

    private LogConfig() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
