/*
 * Stand-in for the maker's exception reporter (com.didi.util.ExceptionHandler), which is not available here. Logs the exception.
 */
package com.didi.util;

import android.util.Log;

public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(Throwable t) {
        Log.w("ExceptionHandler", "handled exception", t);
    }
}
