/*
 * Carries the application to lifecycle listeners.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.os.Build;

/**
 * What an application lifecycle listener is handed: the application and whether this is its main process.
 */
public class AppLifecycle {

    private final Application mApplication;

    public AppLifecycle(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public boolean isMainProcess() {
        // Application.getProcessName exists only from Android P on, so on older versions every
        // process counts as main; from P on, the main process is the one named after the package.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || mApplication.getPackageName().equals(Application.getProcessName());
    }
}
