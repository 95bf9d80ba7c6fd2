/*
 * Stand-in for the hawaii SDK background runner (com.didi.hawaii.log.BackgroundRunner), which is not
 * available here. Runs each task on one shared background worker thread, in submission order.
 */
package com.didi.hawaii.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hawaii-background");
        t.setDaemon(true);
        return t;
    });

    private BackgroundRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
