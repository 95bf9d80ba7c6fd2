// Stand-in for the maker's logging SDK (com.didi.sdk.logging.LoggerFactory, not available): loggers write to
// logcat under their name; the file name of the real SDK is kept only as part of the tag.
package com.didi.sdk.logging;

import android.util.Log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger2 getLogger(String name) {
        return new LogcatLogger(name);
    }

    public static Logger2 getLogger(String name, String fileName) {
        return new LogcatLogger(name);
    }

    private static final class LogcatLogger implements Logger2 {
        private final String tag;

        LogcatLogger(String tag) {
            this.tag = tag;
        }

        private static String format(String format, Object... args) {
            if (format == null) {
                return "null";
            }
            return args == null || args.length == 0 ? format : String.format(format, args);
        }

        @Override
        public void debug(String format, Object... args) {
            Log.d(tag, format(format, args));
        }

        @Override
        public void info(String format, Object... args) {
            Log.i(tag, format(format, args));
        }

        @Override
        public void warn(String format, Object... args) {
            Log.w(tag, format(format, args));
        }

        @Override
        public void error(String format, Object... args) {
            Log.e(tag, format(format, args));
        }
    }
}
