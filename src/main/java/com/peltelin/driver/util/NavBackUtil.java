/*
 * Adds a back bar to pages opened by another app. init() stores a Provider and registers a
 * created-activity callback once. attach() then reads the type, text and package extras from each
 * new activity's intent, inflates the provider's layout onto the decor view and wires the tap. The
 * provider is read at attach time, so replacing it affects only activities created afterwards.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The "back to the app that opened us" bar: a page opened with {@link #EXTRA_NAV_BACK_TYPE} in its
 * intent gets the bar the provider gives for that type, showing {@link #EXTRA_NAV_BACK_TEXT}; a tap
 * opens {@link #EXTRA_NAV_BACK_PACKAGE} again (when given) and closes the page.
 */
public final class NavBackUtil {

    public static final String EXTRA_NAV_BACK_TYPE = "nav_back_type";
    public static final String EXTRA_NAV_BACK_TEXT = "nav_back_text";
    public static final String EXTRA_NAV_BACK_PACKAGE = "nav_back_package";

    private static final NavBackUtil INSTANCE = new NavBackUtil();

    private Provider provider;
    private boolean registered;

    private NavBackUtil() {
    }

    public static NavBackUtil getInstance() {
        return INSTANCE;
    }

    /** The bar's layout and its text view for a bar type; -1 / null when the type has none. */
    public interface Provider {
        int getLayoutRes(int type);

        TextView getNavBackView(int type, View view);
    }

    public synchronized void init(Application app, Provider provider) {
        // The provider is replaced on every call, but the lifecycle callback is registered only
        // once.
        this.provider = provider;
        // A null app stores the provider but registers nothing, so no bar ever appears.
        if (registered || app == null) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                attach(activity);
            }
        });
    }

    private void attach(final Activity activity) {
        Intent intent = activity.getIntent();
        Provider p = provider;
        // A missing intent or type extra defaults to 0, which means no bar.
        int type = intent != null ? intent.getIntExtra(EXTRA_NAV_BACK_TYPE, 0) : 0;
        if (p == null || type <= 0) {
            return;
        }
        int layout = p.getLayoutRes(type);
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        // A type the provider has no layout for, or a decor view that is not a ViewGroup, leaves
        // the page unchanged.
        if (layout == -1 || !(decor instanceof ViewGroup)) {
            return;
        }
        // attachToRoot is false, so inflation uses the decor only for layout params, and the bar
        // is added explicitly below.
        View bar = LayoutInflater.from(activity).inflate(layout, (ViewGroup) decor, false);
        TextView text = p.getNavBackView(type, bar);
        // intent is non-null here, because a positive type could only come from an intent.
        String label = intent.getStringExtra(EXTRA_NAV_BACK_TEXT);
        // An empty label keeps the text from the provider's layout.
        if (text != null && !TextUtils.isEmpty(label)) {
            text.setText(label);
        }
        final String backPackage = intent.getStringExtra(EXTRA_NAV_BACK_PACKAGE);
        bar.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(backPackage)) {
                // getLaunchIntentForPackage returns null for a package that is not installed or
                // has no launcher entry, and then nothing is started.
                Intent back = activity.getPackageManager().getLaunchIntentForPackage(backPackage);
                if (back != null) {
                    activity.startActivity(back);
                }
            }
            // The page is always closed, whether or not the other app was opened.
            activity.finish();
        });
        ((ViewGroup) decor).addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
