package com.didichuxing.bigdata.dp.locsdk.common.utils;

/**
 * A named worker that runs posted tasks one after another.
 */
public interface IThreadDispatcher {
    /** Queues the task; false once the dispatcher is stopped. */
    boolean post(Runnable task);

    /** Queues the task to run after delayMillis; false once stopped. */
    boolean postDelayed(Runnable task, long delayMillis);

    /** Drops a queued task that has not run yet. */
    void remove(Runnable task);

    /** Ends the worker; queued tasks are dropped. */
    void stop();
}
