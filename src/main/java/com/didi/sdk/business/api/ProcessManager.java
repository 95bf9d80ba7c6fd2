/*
 * init stores the application for getApplication and touches ProcessInfo, whose first use
 * registers the foreground listener, then logs the main-process answer. init should run before
 * anything relies on isForeground, and getApplication stays null until it does.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * The app's process at start: init keeps the application and starts following this process's
 * facts (ProcessInfo: main process, foreground).
 */
public final class ProcessManager {

    private static final String TAG = "ProcessManager";

    private static final ProcessManager INSTANCE = new ProcessManager();

    private volatile Application application;

    private ProcessManager() {
    }

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.application = app;
        ProcessInfo info = ProcessInfo.getInstance();
        AppLogger.getInstance().info(TAG, "init, main process: " + info.isMainProcess());
    }

    public Application getApplication() {
        return application;
    }

    public boolean isMainProcess() {
        return ProcessInfo.getInstance().isMainProcess();
    }
}
