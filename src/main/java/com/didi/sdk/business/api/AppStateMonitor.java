/*
 * Singleton that fans the process lifecycle out to AppStateService listeners. The first
 * registration adds one lifecycle observer, which sends every start as foreground and every stop
 * as background through dispatch to all listeners. Later registrations only join the copy-on-write
 * list.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners each change of the app's foreground state (from the process lifecycle):
 * {@link AppStateService#STATE_FOREGROUND} or {@link AppStateService#STATE_BACKGROUND}. Only changes
 * after registration are told, not the state the app is in. A listener may unregister itself while
 * it is told.
 */
public final class AppStateMonitor {

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final CopyOnWriteArrayList<AppStateService.Listener> listeners = new CopyOnWriteArrayList<>();

    private boolean observing;

    /** True while the observer is being added: the state it is brought up to then is no change. */
    private boolean syncing;

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called on the main thread (the process lifecycle is observed from there).
     */
    public void registerListener(AppStateService.Listener listener) {
        if (listener == null) {
            return;
        }
        // addIfAbsent keeps a listener from being registered twice.
        listeners.addIfAbsent(listener);
        // observing is a plain field, so this check-then-set relies on the main-thread
        // requirement.
        if (!observing) {
            observing = true;
            // addObserver replays the lifecycle events up to the current state synchronously.
            // syncing makes dispatch drop them, so a listener added while the app is visible is
            // not told foreground at once.
            syncing = true;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    dispatch(AppStateService.STATE_FOREGROUND);
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    dispatch(AppStateService.STATE_BACKGROUND);
                }
            });
            syncing = false;
        }
    }

    public void unregisterListener(AppStateService.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener the state, as the process lifecycle does.
     */
    public void dispatch(int state) {
        // Direct calls made during that window are dropped too.
        if (syncing) {
            return;
        }
        for (AppStateService.Listener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
}
