/*
 * Translates AppStateServiceProvider's foreground events into this class's two constants and
 * passes them to its own listeners. The provider listener is registered lazily, on the first
 * addStateListener, and only once. Removing every listener leaves it registered, and each event
 * then loops over an empty list.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's foreground state as listeners get it: {@link #STATE_FOREGROUND} when the app comes to
 * the front, {@link #STATE_BACKGROUND} when it goes to the background (from the process lifecycle).
 */
public final class StateManager {

    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 2;

    private static final StateManager INSTANCE = new StateManager();

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set under the join lock so that concurrent first adds register with the provider only once.
     */
    private volatile boolean joined;

    private StateManager() {
    }

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void addStateListener(StateListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        join();
    }

    public void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    private synchronized void join() {
        if (joined) {
            return;
        }
        joined = true;
        AppStateServiceProvider.getInstance().registerForegroundStateChangeListener(state -> {
            // Any state other than the provider's foreground value maps to background.
            int status = state == AppStateServiceProvider.STATE_FOREGROUND ? STATE_FOREGROUND : STATE_BACKGROUND;
            for (StateListener l : listeners) {
                l.onStateChanged(status);
            }
        });
    }

    public interface StateListener {
        void onStateChanged(int status);
    }
}
