/*
 * Sends every login log line through log. If the host has registered a listener at the time of the
 * call, log hands the text to it; otherwise it writes the text to logcat under TAG.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

import com.didi.unifylogin.base.api.BaseListenerContainer;
import com.didi.unifylogin.base.log.LogListener;

/**
 * The login module's log: to the host's LogListener when one is set, otherwise to logcat.
 */
public class LoginLog {

    public static final String TAG = "OneLogin";

    public static void log(String msg) {
        LogListener listener = BaseListenerContainer.getLogListener();
        if (listener != null) {
            listener.log(msg);
        } else {
            // String.valueOf turns a null message into the text "null" for logcat, while the
            // listener gets the message unchanged.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void logInfo(String tag, String msg) {
        // Joins tag and message with no separator, so tag "Net" and "ok" give "Netok".
        log(tag + msg);
    }
}
