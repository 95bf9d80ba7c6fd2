/*
 * Starts a push connection on a background thread and keeps a shared table of threads still
 * connecting so stale ones can be interrupted. Each thread's run first sweeps the table with
 * interruptTimedOutThreads, then registers itself, builds connection parameters from its
 * PushConnParam and starts the push manager, and removes itself in a finally block whether or not
 * that succeeds. The sweep's timeout comes from getTimeoutMillis, an experiment parameter that
 * defaults to 5000 ms.
 */
package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.foundation.push.didi.model.PushConnParam;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.PushAddress;
import com.didi.sdk.tpush.entity.TPushConnParams;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the push connection on its own thread. Each new thread first interrupts
 * earlier ones that have been running longer than the configured timeout.
 */
final class PushConnThread extends Thread {

    public static final String TAG = "PushConnThread";

    /**
     * Shared by all instances; the map serves as a concurrent set of threads currently inside
     * run's connection step.
     */
    public static final ConcurrentHashMap<PushConnThread, Boolean> runningThreads
            = new ConcurrentHashMap<>();

    public static final long DEFAULT_TIMEOUT_MS = 5000L;

    public final Context context;
    public final PushConnParam param;
    /**
     * Taken at construction rather than at start, so any delay before start counts toward the
     * timeout.
     */
    public final long createdAtMillis;

    public PushConnThread(Context context, PushConnParam param) {
        super(TAG);
        this.context = context;
        this.param = param;
        this.createdAtMillis = System.currentTimeMillis();
    }

    public static void interruptTimedOutThreads() {
        long nowMs = System.currentTimeMillis();
        long timeoutMs = getTimeoutMillis();

        // Copies the keys to an array so the table can change while it is walked.
        PushConnThread[] running = runningThreads.keySet().toArray(new PushConnThread[0]);
        boolean isLogEnabled = SpiDepsApi.isLogEnabled();
        if (isLogEnabled && running.length <= 0) {
            SpiDepsApi.logInfo(TAG, " -> No starter threads");
        }
        for (PushConnThread runningThread : running) {
            long elapsed = nowMs - runningThread.createdAtMillis;
            if (isLogEnabled) {
                SpiDepsApi.logInfo(TAG, "Thread (" + runningThread.getId() + ") "
                        + runningThread.getName() + " elapsed time: " + elapsed);
            }
            // For example, with the default 5000 ms timeout, a thread created 6000 ms ago has
            // elapsed 6000, which is at least 5000, so it is interrupted, while one at 4999 ms is
            // left running.
            if (elapsed >= timeoutMs) {
                if (isLogEnabled) {
                    SpiDepsApi.logInfo(TAG, "Trying to interrupt timeout thread ("
                            + runningThread.getId() + ") " + runningThread.getName()
                            + " (" + elapsed + " ms)");
                }

                try {
                    runningThread.interrupt();
                } catch (Throwable e) {
                    if (isLogEnabled) {
                        SpiDepsApi.logInfo(TAG, "Interrupt timeout thread ("
                                + runningThread.getId() + ") " + runningThread.getName() + " failed");
                    }
                }
            }
            // Entries are dropped once their thread has ended or carries the interrupt flag, so an
            // interrupted thread that is still running stops being tracked.
            if (!runningThread.isAlive() || runningThread.isInterrupted()) {
                runningThreads.remove(runningThread);
            }
        }
    }

    public static long getTimeoutMillis() {
        long timeoutMs = DEFAULT_TIMEOUT_MS;
        IToggle toggle = SpiDepsApi.getToggle("kfdriver_sdk_push_conn_timeout");
        if (toggle != null) {
            IExperiment exp = toggle.getExperiment();
            if (exp != null) {
                // The default 5000 ms is passed as the fallback, so it is used when the experiment
                // has no timeout parameter.
                timeoutMs = exp.getParam("timeout", (Number) DEFAULT_TIMEOUT_MS).longValue();
            }
        }
        return timeoutMs;
    }

    @Override
    public void run() {
        // The sweep runs before this thread registers itself, so it never interrupts itself.
        interruptTimedOutThreads();
        try {
            runningThreads.put(this, true);
            // A port that is not a decimal integer makes Integer.parseInt throw; the catch below
            // only logs it.
            TPushConnParams connParams = new TPushConnParams.TPushConnParamsBuilder()
                    .setContext(context)
                    .setRegionId(SpiDepsApi.getRegionId())
                    .setRole(param.getRole())
                    .setPhone(param.getPhone())
                    .setToken(param.getToken())
                    .setServerAddress(new PushAddress(param.getIp(),
                            Integer.parseInt(param.getPort())))
                    .setUid(param.getUid())
                    .setExtraInfo(param.getExtraInfo())
                    .setExtraParams(TPushConnParams.ExtraParams.buildFromContext(context))
                    .build();
            TPushManager.getInstance().initPush(connParams);
            TPushManager.getInstance().startPush();
        } catch (Throwable e) {
            SpiDepsApi.logError(TAG, " -> Failed to startPush" + e.getLocalizedMessage());
        } finally {
            // Removal in finally keeps a failed or finished thread out of later sweeps.
            runningThreads.remove(this);
        }
    }
}
