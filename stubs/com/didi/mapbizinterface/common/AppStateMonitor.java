/*
 * Stand-in for the maker's map business interface SDK (com.didi.mapbizinterface), not available
 * here: tells listeners when the app goes to the foreground or the background, from the started
 * activities it counts through ActivityLifecycleCallbacks.
 */
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

public class AppStateMonitor {

    public enum AppState {
        FOREGROUND,
        BACKGROUND
    }

    public interface OnAppStateChangedListener {
        void onAppStateChanged(AppState state);
    }

    public static final AppStateMonitor instance = new AppStateMonitor();

    public final CopyOnWriteArraySet<OnAppStateChangedListener> listeners = new CopyOnWriteArraySet<>();
    public boolean initialized;
    public int startedActivities;
    public volatile AppState state = AppState.BACKGROUND;

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1) {
                    setState(AppState.FOREGROUND);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                if (startedActivities == 0) {
                    setState(AppState.BACKGROUND);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void addListener(OnAppStateChangedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnAppStateChangedListener listener) {
        listeners.remove(listener);
    }

    public AppState getState() {
        return state;
    }

    private void setState(AppState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (OnAppStateChangedListener l : listeners) {
            l.onAppStateChanged(newState);
        }
    }
}
