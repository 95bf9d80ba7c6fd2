/*
 * Gives the SDK named Handler threads. Each DispatcherThread either wraps the main looper or owns
 * a HandlerThread that getHandler starts on first use, so post, postDelayed and isCurrentThread
 * all create the thread if needed. The static fields are shared by the whole process, while the
 * singleton's worker backs post and execute.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Threads of the location SDK: the main thread (request bookkeeping, and the callback thread on
 * which fused-provider fixes are handed on, so listeners are called on the main thread), a
 * background worker (getInstance().post/execute), and named workers for the FLP engine, network
 * requests and background jobs.
 */
public class ThreadDispatcher {

    /**
     * A thread with a Handler. The main dispatcher wraps the main looper and is never stopped;
     * the named workers are HandlerThreads that start on demand and can be stopped and restarted.
     */
    public static class DispatcherThread {
        public final String name;
        public final boolean main;
        public HandlerThread thread;
        public Handler handler;

        public DispatcherThread(String name, boolean main) {
            this.name = name;
            this.main = main;
            if (main) {
                handler = new Handler(Looper.getMainLooper());
            }
        }

        public synchronized void start() {
            if (main || isAlive()) {
                return;
            }
            // HandlerThread.getLooper blocks until the new thread has prepared its looper, so
            // handler is ready when start returns.
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public synchronized void stop() {
            if (main) {
                return;
            }
            if (thread != null) {
                // quitSafely lets messages that are already due run and drops delayed ones.
                // handler is cleared so that the next getHandler starts a fresh thread.
                thread.quitSafely();
            }
            thread = null;
            handler = null;
        }

        public synchronized boolean isAlive() {
            // The main dispatcher always counts as alive; a worker is alive only while its
            // HandlerThread runs.
            return main || (thread != null && thread.isAlive());
        }

        public synchronized Handler getHandler() {
            if (!isAlive()) {
                start();
            }
            return handler;
        }

        public boolean post(Runnable r) {
            return getHandler().post(r);
        }

        public boolean postDelayed(Runnable r, long delayMs) {
            return getHandler().postDelayed(r, delayMs);
        }

        public void removeCallbacks(Runnable r) {
            // Reads handler without starting a thread, so removing callbacks from a stopped worker
            // does nothing instead of creating one.
            Handler h;
            synchronized (this) {
                h = handler;
            }
            if (h != null) {
                h.removeCallbacks(r);
            }
        }

        public boolean isCurrentThread() {
            // Calling this on a stopped worker starts it first.
            return getHandler().getLooper() == Looper.myLooper();
        }
    }

    public static final DispatcherThread mainThread = new DispatcherThread("loc-main", true);
    public static final DispatcherThread backgroundThread = new DispatcherThread("loc-background", false);
    public static final DispatcherThread flpThread = new DispatcherThread("loc-flp", false);
    public static final DispatcherThread netThread = new DispatcherThread("loc-net", false);

    public final DispatcherThread worker = new DispatcherThread("loc-worker", false);

    public static class InstanceHolder {
        public static final ThreadDispatcher instance = new ThreadDispatcher();

        private InstanceHolder() {
        }
    }

    private ThreadDispatcher() {
    }

    public static ThreadDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    public static DispatcherThread getMain() {
        return mainThread;
    }

    public static DispatcherThread getBackground() {
        // Unlike the other getters, this starts the background thread before returning it.
        backgroundThread.start();
        return backgroundThread;
    }

    public static DispatcherThread getCallbackThread() {
        // Same object as getMain, so callback posts run on the main thread.
        return mainThread;
    }

    public static DispatcherThread getFlpThread() {
        return flpThread;
    }

    public static DispatcherThread getNetThread() {
        return netThread;
    }

    public boolean post(Runnable r) {
        return worker.post(r);
    }

    /**
     * Runs the task at once when already on the worker thread, otherwise queues it there.
     */
    public void execute(Runnable r) {
        // On the worker, the task runs before execute returns, ahead of anything already queued;
        // from any other thread it waits behind queued tasks. isCurrentThread starts the worker if
        // it is not running.
        if (worker.isCurrentThread()) {
            r.run();
        } else {
            worker.post(r);
        }
    }
}
