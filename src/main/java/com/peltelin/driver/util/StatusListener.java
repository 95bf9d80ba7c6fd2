/*
 * Registers a one-shot activity lifecycle listener on the Application and removes it again on the
 * first matching resume, or when the target activity is destroyed. The anonymous listener captures
 * the target, the application and the callback, so nothing is stored on the class itself.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Tells once when a page comes back: {@link #register} waits for the next resume of the context's
 * activity (of any activity when the context is none) and then calls the callback and stops
 * listening. A page that is destroyed first never calls back.
 */
public final class StatusListener {

    public interface ResumeCallback {
        void onResume();
    }

    private StatusListener() {
    }

    public static void register(Context context, final ResumeCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        // Only an Activity context fixes a target; an Application or Service context leaves it
        // null, so whichever activity resumes next triggers the callback.
        final Activity target = context instanceof Activity ? (Activity) context : null;
        final Application app = (Application) context.getApplicationContext();
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (target != null && activity != target) {
                    return;
                }
                // Unregistering before the callback runs means the listener is gone even if the
                // callback throws, so each registration fires at most once.
                app.unregisterActivityLifecycleCallbacks(this);
                callback.onResume();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // With no target, destroys are ignored and the listener keeps waiting for the next
                // resume of any activity.
                if (target != null && activity == target) {
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }
}
