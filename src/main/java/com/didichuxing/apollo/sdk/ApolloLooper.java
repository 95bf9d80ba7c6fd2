/*
 * Calls apollo.load() again and again at a fixed period, using either a java.util.Timer (start and
 * stopTimer) or a five-thread scheduled executor (startExecutor and stopExecutor). Both paths
 * share the volatile running flag. A start call returns early while the flag is true, each tick
 * does nothing once it is false, and either stop method clears it. getInstance hands out one
 * shared looper.
 */
package com.didichuxing.apollo.sdk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApolloLooper {

    /**
     * Period bounds in milliseconds: a 5 second floor and a 15 minute default.
     */
    public static final long MIN_PERIOD = 1000 * 5;
    public static final long DEFAULT_PERIOD = 1000 * 60 * 15;

    public TimerTask timerTask;
    public Timer timer;

    public ScheduledThreadPoolExecutor executor;

    public long period;
    public volatile boolean running;
    public IApollo apollo;

    public volatile static ApolloLooper instance;

    public ApolloLooper(IApollo apollo) {
        this.period = DEFAULT_PERIOD;
        this.running = false;
        this.apollo = apollo;
    }

    /**
     * Double-checked locking over the volatile field. Only the first call's apollo argument is
     * used; later calls return the existing looper unchanged.
     */
    public static ApolloLooper getInstance(IApollo apollo) {
        if (instance == null) {
            synchronized (ApolloLooper.class) {
                if (instance == null) {
                    instance = new ApolloLooper(apollo);
                }
            }
        }
        return instance;
    }

    public final synchronized void start() {
        if (running) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        // A new task is built on each start because a cancelled TimerTask cannot be scheduled
        // again. The first load comes one full period after start.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                if (apollo != null) {
                    apollo.load();
                }
            }
        };
        timer.schedule(timerTask, period, period);
        running = true;
    }

    /**
     * Only the task is cancelled; the Timer object stays and is reused by the next start.
     */
    public final synchronized void stopTimer() {
        running = false;
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    public void setPeriod(long period) {
        // Clamps to the floor, so 1000 becomes 5000. period is read only by later start calls, so
        // a schedule that is already running keeps its old rate.
        this.period = period < MIN_PERIOD ? MIN_PERIOD : period;
    }

    synchronized public void stopExecutor() {
        running = false;
        if (executor != null) {
            executor.shutdownNow();
        }

    }

    synchronized public void startExecutor() {
        if (running) {
            return;
        }
        ExecutorService current = executor;
        // Shuts down an earlier pool that is still live before replacing it, so its threads stop
        // loading alongside the new pool.
        if (current != null && !current.isShutdown()) {
            executor.shutdownNow();
        }
        executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                if (apollo != null) {
                    apollo.load();
                }
            }
        };
        executor.scheduleAtFixedRate(runnable, period, period, TimeUnit.MILLISECONDS);
        running = true;
    }
}
