/*
 * Answers two questions about the running process. The foreground count is kept by a lifecycle
 * listener that the private constructor registers on the application, so it sees only activities
 * started after the holder class is first loaded. The main-process check asks ActivityManager on
 * every call and caches nothing. Both depend on AppContextProvider: if it has no application at
 * the first getInstance, no listener is registered and the count stays at zero.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Facts of this process: whether it is the app's main process (named as the package) and whether
 * the app is in the foreground (an activity started and not stopped since the first call of
 * {@link #getInstance()}).
 */
public final class ProcessInfo {

    /**
     * Holder idiom: the instance, and with it the listener registration, is created on the first
     * getInstance and only once.
     */
    private static final class Holder {
        static final ProcessInfo INSTANCE = new ProcessInfo();
    }

    /**
     * Started activities that have not yet stopped; volatile so readers on other threads see the
     * latest count.
     */
    private volatile int startedActivities;

    private ProcessInfo() {
        Application app = AppContextProvider.getInstance().getApp();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(new ScanConfig() {
                @Override
                public void onActivityStarted(Activity activity) {
                    startedActivities++;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Floors the count at zero. A stop for an activity started before registration
                    // would otherwise push the count negative and hide a later foreground.
                    if (startedActivities > 0) {
                        startedActivities--;
                    }
                }
            });
        }
    }

    public static ProcessInfo getInstance() {
        return Holder.INSTANCE;
    }

    /** True when this process carries the package's name, or when its name can't be read. */
    public boolean isMainProcess() {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // The entry with this pid decides. For example, a process named with the
                    // package plus ":push" differs from the package name and gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // A process missing from the list also counts as main.
        return true;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }
}
