/*
 * Singleton that turns process lifecycle starts and stops into the integer codes 1 and 0 for each
 * registered listener. Every registration adds its own observer and none is ever removed, so a
 * listener registered twice is told twice.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Foreground and background state of the app process, from the process lifecycle.
 */
public final class AppStateServiceProvider {

    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 0;

    /**
     * Told when the app comes to the foreground or goes to the background.
     */
    public interface ForegroundStateChangeListener {
        void onForegroundStateChanged(int state);
    }

    private static final AppStateServiceProvider INSTANCE = new AppStateServiceProvider();

    private AppStateServiceProvider() {
    }

    public static AppStateServiceProvider getInstance() {
        return INSTANCE;
    }

    public void registerForegroundStateChangeListener(final ForegroundStateChangeListener listener) {
        // Call on the main thread. The new observer is brought up to the current state at once, so
        // a listener registered while the app is visible is told foreground immediately.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                listener.onForegroundStateChanged(STATE_FOREGROUND);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                listener.onForegroundStateChanged(STATE_BACKGROUND);
            }
        });
    }
}
