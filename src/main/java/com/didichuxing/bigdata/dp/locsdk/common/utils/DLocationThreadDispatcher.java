/*
 * Runs tasks one at a time on a private looper thread that the constructor starts, and wraps each
 * task in guard so a failure goes to the settable handler. postDelayed uses the caller's Runnable
 * as the message token, which is how remove finds the wrapped copy. After stop, posts are refused,
 * the queue is emptied and the looper winds down.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

/**
 * A dispatcher on its own HandlerThread. A task that throws is handed to the exception handler,
 * when one is set, and the worker goes on with the next task.
 */
public class DLocationThreadDispatcher implements IThreadDispatcher {
    private final String name;
    private final HandlerThread thread;
    private final Handler handler;
    private volatile Thread.UncaughtExceptionHandler exceptionHandler;
    private volatile boolean stopped;

    public DLocationThreadDispatcher(String name) {
        this.name = name;
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public String getName() {
        return name;
    }

    public void setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    private Runnable guard(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    // The volatile field is read once into a local, so a handler cleared by
                    // another thread between the null check and the call is never dereferenced.
                    Thread.UncaughtExceptionHandler h = exceptionHandler;
                    if (h == null) {
                        throw e;
                    }
                    h.uncaughtException(Thread.currentThread(), e);
                }
            }
        };
    }

    @Override
    public boolean post(Runnable task) {
        return postDelayed(task, 0);
    }

    @Override
    public boolean postDelayed(Runnable task, long delayMillis) {
        // A stopped dispatcher or a null task is refused without queuing anything. A negative
        // delay is clamped to 0 below, so postDelayed(task, -50) is queued just like post.
        if (stopped || task == null) {
            return false;
        }
        // The original task is the token, so remove(task) finds the guarded copy.
        return handler.postAtTime(guard(task), task, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    @Override
    public void remove(Runnable task) {
        // A null token would make removeCallbacksAndMessages clear the whole queue, so null is
        // ignored instead.
        if (task != null) {
            handler.removeCallbacksAndMessages(task);
        }
    }

    @Override
    public void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }

    public boolean isStopped() {
        return stopped;
    }
}
