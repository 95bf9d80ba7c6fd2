/*
 * Describes a page to show in a web view: its URL, its title and the Activity to show it from. The
 * Activity is held only weakly, so this model does not keep it from being garbage collected.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {

    public String url;
    public String title;
    public WeakReference<Activity> activityRef;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Activity getActivity() {
        // Requires setActivity to have run first; after that, it returns null once the Activity
        // has been collected.
        return activityRef.get();
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
