/*
 * Runs posted Runnables on one lazily created HandlerThread, in posting order or after their
 * delay. cancel removes the pending posts of the same Runnable instance.
 */
package dispatch;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread on which tasks run in order, now or after a delay; a task not yet run can
 * be cancelled.
 */
public final class TaskDispatcher {

    private static volatile Handler handler;

    private TaskDispatcher() {
    }

    private static Handler handler() {
        // Double-checked locking on a volatile field, so concurrent first calls create only one
        // thread; that thread is never quit.
        if (handler == null) {
            synchronized (TaskDispatcher.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("TaskDispatcher");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        handler().removeCallbacks(task);
    }
}
