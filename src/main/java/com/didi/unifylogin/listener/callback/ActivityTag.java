/*
 * Pairs a tag and a name with a weakly held activity, so this holder never keeps the activity
 * alive.
 */
package com.didi.unifylogin.listener.callback;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTag {
    private String tag;
    private String name;
    private WeakReference<Activity> activityRef;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null once the activity has been garbage collected, and setActivity must have been
     * called first.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
