/*
 * A process-wide singleton that adds one guard icon view to an activity's content frame and later
 * removes it, remembering each icon per activity. attach always detaches first, so an activity
 * never holds two icons. detach finds the icon through the same map. Activities are weak keys and
 * icons are weak values, so the map never keeps a destroyed page or its views alive.
 */
package com.didi.sdk.business.core.safety.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Places the safety guard icon over a page's content (at the location the page asks for) and takes
 * it away again.
 */
public final class SafetyBusinessService implements SafetyBusinessServiceProvider {

    private static final SafetyBusinessService INSTANCE = new SafetyBusinessService();

    private final WeakHashMap<Activity, WeakReference<View>> icons = new WeakHashMap<>();

    private SafetyBusinessService() {
    }

    public static SafetyBusinessService getInstance() {
        return INSTANCE;
    }

    @Override
    public void attach(Activity activity, GuardIcon.LocationProvider locationProvider) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        detach(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView icon = new TextView(activity);
        icon.setText("\u2726");
        icon.setTextColor(Color.WHITE);
        icon.setGravity(Gravity.CENTER);
        icon.setBackgroundColor(Color.parseColor("#1586F0"));
        // Converts 44 dp to pixels. At density 3.0 that is 132 px, with any fraction dropped by
        // the cast.
        int size = (int) (44 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Without a provider, the icon sits in the content's top-start corner with no margins.
        // Negative x or y values clamp to 0. Mode -2 anchors to the left edge, and any other mode,
        // including the builder's default -1, anchors to the right. For example, x=16, y=200, mode
        // -1 places the icon 16 px from the right and 200 px from the top.
        if (locationProvider != null) {
            params.topMargin = Math.max(0, locationProvider.y);
            if (locationProvider.mode == -2) {
                params.gravity = Gravity.TOP | Gravity.START;
                params.leftMargin = Math.max(0, locationProvider.x);
            } else {
                params.gravity = Gravity.TOP | Gravity.END;
                params.rightMargin = Math.max(0, locationProvider.x);
            }
        }
        content.addView(icon, params);
        icons.put(activity, new WeakReference<View>(icon));
    }

    @Override
    public void detach(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<View> iconRef = icons.remove(activity);
        View icon = iconRef != null ? iconRef.get() : null;
        // The icon may already be collected or out of its parent. In that case only the map entry
        // is removed.
        if (icon != null && icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
