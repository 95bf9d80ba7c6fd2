/*
 * A singleton AppLogger created with the tag "ErrorReporter". Each report method passes its
 * arguments unchanged to the inherited log or error method.
 */
package com.didi.sdk.business.api;

/**
 * Logger whose reports go to the Android log: errors with their throwable at error level, other
 * reports at info level.
 */
public final class ErrorReporter extends AppLogger {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
        super("ErrorReporter");
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(String msg) {
        log(msg);
    }

    public void report(String tag, String msg) {
        log(tag, msg);
    }

    public void reportError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    /**
     * Reports a message under a tag, as {@link #report(String, String)}.
     */
    public void twohundredfortynineuqqvp(String tag, String msg) {
        report(tag, msg);
    }
}
