/*
 * Wraps one Handler bound to the main Looper so that any thread can run work on the main thread
 * now, later, or under an integer code that can cancel it later. Null runnables and negative
 * delays are dropped without error.
 */
package com.didi.map.sdk.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程工具类
 */

public class MainThread {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Looper getLooper() {
        return mainHandler.getLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread already, the runnable runs inline and finishes before return, rather
        // than queuing behind pending messages.
        if (Looper.myLooper() == mainHandler.getLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null || delayMillis < 0) {
            return;
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayedWithCode(int code, Runnable runnable, long delayMillis) {
        if (runnable == null || delayMillis < 0) {
            return;
        }
        // Using the runnable as the message callback makes the handler run it on delivery, while
        // what carries the code that removeMessages matches.
        Message msg = Message.obtain(mainHandler, runnable);
        msg.what = code;
        mainHandler.sendMessageDelayed(msg, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void removeMessages(int code) {
        mainHandler.removeMessages(code);
    }
}
