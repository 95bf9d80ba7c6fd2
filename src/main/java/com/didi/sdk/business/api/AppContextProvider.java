/*
 * Singleton that tracks the running application's pages through activity lifecycle callbacks. The
 * home page and the most recently started or resumed page are kept in weak references, so the
 * provider never keeps a destroyed page alive. Each getInstance call re-checks the application and
 * attaches a new Tracker when it differs from the one already followed.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.HHDriverApplication;

import java.lang.ref.WeakReference;

/**
 * The application, its context, the home page and the activity on top. The activities of the current
 * application are followed from the first call of {@link #getInstance()} on.
 */
public final class AppContextProvider {

    private static final class Holder {
        static final AppContextProvider INSTANCE = new AppContextProvider();
    }

    /**
     * Written from lifecycle callbacks on the main thread and read by any caller without locking.
     */
    private WeakReference<FragmentActivity> topActivity = new WeakReference<>(null);
    private WeakReference<FragmentActivity> homePage = new WeakReference<>(null);

    /** The application whose activities are followed. */
    private Application followed;

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        AppContextProvider provider = Holder.INSTANCE;
        // Runs on every call, not only the first; the identity check in follow keeps repeated
        // calls cheap.
        provider.follow(HHDriverApplication.getInstance());
        return provider;
    }

    /** Follows the current application, also one made anew (the Robolectric host makes one per test). */
    private synchronized void follow(Application app) {
        // A null application is ignored. Registering only when the application changes keeps
        // duplicate Trackers from each firing for the same events. The previous application's
        // Tracker is not unregistered.
        if (app != null && app != followed) {
            followed = app;
            app.registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    public Application getApp() {
        return HHDriverApplication.getInstance();
    }

    public Application getApplication() {
        return getApp();
    }

    public Context getAppContext() {
        Application app = getApp();
        return app != null ? app.getApplicationContext() : null;
    }

    /**
     * The launcher page, while it lives.
     */
    public FragmentActivity getHomePage() {
        return homePage.get();
    }

    /**
     * The activity last resumed, while it lives.
     */
    public FragmentActivity getTopActivity() {
        return topActivity.get();
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only a MainActivity is recorded as the home page, but every created page also
            // becomes the top one.
            if (activity instanceof MainActivity) {
                homePage = new WeakReference<>((FragmentActivity) activity);
            }
            onActivityStarted(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Pages that are not a FragmentActivity are ignored, so the previous top page stays
            // recorded while one of them is shown.
            if (activity instanceof FragmentActivity) {
                topActivity = new WeakReference<>((FragmentActivity) activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivityStarted(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed page is the one held, so destroying a background
            // page keeps the current top.
            if (topActivity.get() == activity) {
                topActivity = new WeakReference<>(null);
            }
            if (homePage.get() == activity) {
                homePage = new WeakReference<>(null);
            }
        }
    }
}
