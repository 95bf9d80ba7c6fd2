/*
 * Re-exports the foreground and background codes of AppStateServiceProvider (1 and 0) and declares
 * the listener that AppStateMonitor notifies with them.
 */
package com.didi.sdk.business.api;

/**
 * The app's foreground state as {@link AppStateMonitor} reports it: {@link #STATE_FOREGROUND} when
 * the app comes to the front, {@link #STATE_BACKGROUND} when it leaves.
 */
public final class AppStateService {

    public static final int STATE_FOREGROUND = AppStateServiceProvider.STATE_FOREGROUND;
    public static final int STATE_BACKGROUND = AppStateServiceProvider.STATE_BACKGROUND;

    private AppStateService() {
    }

    public interface Listener {
        void onStateChanged(int state);
    }
}
