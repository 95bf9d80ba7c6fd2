/*
 * Abstract five-level logger with one replaceable process-wide instance. getInstance installs a
 * LogcatLogger at level 3 unless setInstance supplied another logger. That default prints to
 * Android logcat only at or above its threshold, and always forwards the message to a Logger2 from
 * LoggerFactory, with the first throwable's stack trace appended.
 */
package com.didi.tools.performance.scheme.appctx;

import android.util.Log;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger2;

public abstract class Logger {
    private static Logger instance;

    /**
     * Replaces the shared logger for later getInstance calls. Passing null makes the next
     * getInstance create a fresh level-3 LogcatLogger.
     */
    public static synchronized void setInstance(Logger logger) {
        instance = logger;
    }

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new LogcatLogger(3);
        }
        return instance;
    }

    /**
     * The level argument is discarded here; LogcatLogger keeps its own copy.
     */
    public Logger(int level) {

    }

    public static class LogcatLogger extends Logger {
        private final Logger2 logger;
        private final int level;

        public LogcatLogger(int level) {
            super(level);
            this.logger = LoggerFactory
                    .getLogger("performanceSpeed", "per-speed");
            this.level = level;
        }

        @Override
        public void verbose(String tag, String message, Throwable... throwables) {
            String fullMessage = this.appendStackTrace(message, throwables);
            // Thresholds 2 to 6 match android.util.Log's VERBOSE to ERROR priorities. A logger at
            // level 3 therefore skips logcat for verbose but prints debug and above.
            if (this.level <= 2) {
                if (throwables.length >= 1) {
                    // Only the first throwable reaches logcat; any further ones are ignored here
                    // and in appendStackTrace.
                    Log.v(tag, message, throwables[0]);
                } else {
                    Log.v(tag, message);
                }
            }
            // Logger2 receives every message regardless of the level check above, and verbose
            // output is written at its debug level.
            this.logger.debug(fullMessage);
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables) {
            String fullMessage = this.appendStackTrace(message, throwables);
            if (this.level <= 3) {
                if (throwables.length >= 1) {
                    Log.d(tag, message, throwables[0]);
                } else {
                    Log.d(tag, message);
                }
            }
            this.logger.debug(fullMessage);
        }

        @Override
        public void info(String tag, String message, Throwable... throwables) {
            String fullMessage = this.appendStackTrace(message, throwables);
            if (this.level <= 4) {
                if (throwables.length >= 1) {
                    Log.i(tag, message, throwables[0]);
                } else {
                    Log.i(tag, message);
                }
            }
            this.logger.info(fullMessage);
        }

        @Override
        public void warn(String tag, String message, Throwable... throwables) {
            String fullMessage = this.appendStackTrace(message, throwables);
            if (this.level <= 5) {
                if (throwables.length >= 1) {
                    Log.w(tag, message, throwables[0]);
                } else {
                    Log.w(tag, message);
                }
            }
            this.logger.warn(fullMessage);
        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            String fullMessage = this.appendStackTrace(message, throwables);
            if (this.level <= 6) {
                if (throwables.length >= 1) {
                    Log.e(tag, message, throwables[0]);
                } else {
                    Log.e(tag, message);
                }
            }
            this.logger.error(fullMessage);
        }

        /**
         * With no throwable the message is returned as is. Otherwise the first throwable's full
         * stack trace is appended after " error:".
         */
        private String appendStackTrace(String message, Throwable... throwables) {
            return throwables.length == 0 ? message : message + " error:" + Log.getStackTraceString(throwables[0]);
        }
    }

    public abstract void verbose(String tag, String message, Throwable... throwables);

    public abstract void debug(String tag, String message, Throwable... throwables);

    public abstract void info(String tag, String message, Throwable... throwables);

    public abstract void warn(String tag, String message, Throwable... throwables);

    public abstract void error(String tag, String message, Throwable... throwables);
}
