package com.peltelin.driver.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppLifecycle;
import com.didi.sdk.business.api.Registrar;

/**
 * The driver application: holds the process-wide instance and runs the registered lifecycle listeners.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    private AppLifecycle mLifecycle;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppContextProvider.getInstance();
        mLifecycle = new AppLifecycle(this);
        for (AbstractApplicationLifecycleListener listener : Registrar.getApplicationLifecycleListeners()) {
            listener.onCreate(mLifecycle);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            for (AbstractApplicationLifecycleListener listener : Registrar.getApplicationLifecycleListeners()) {
                listener.onProcessExit(mLifecycle);
            }
        }));
    }

    @Override
    public void onTerminate() {
        for (AbstractApplicationLifecycleListener listener : Registrar.getApplicationLifecycleListeners()) {
            listener.onTerminate(mLifecycle);
        }
        super.onTerminate();
    }
}
