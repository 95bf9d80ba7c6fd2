/*
 * Stand-in for the upgrade SDK's download logger (z40.Logger, renamed maker internal).
 */
package z40;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        util.Logger.d(tag, msg);
    }
}
