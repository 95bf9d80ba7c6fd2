/*
 * One shared single-thread executor runs submitted tasks in order on a daemon thread named
 * safety-background, which does not keep the JVM alive.
 */
package ez;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor of the safety SDK: one daemon thread, tasks run in order.
 */
public final class BackgroundExecutors {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "safety-background");
        t.setDaemon(true);
        return t;
    });

    private BackgroundExecutors() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
