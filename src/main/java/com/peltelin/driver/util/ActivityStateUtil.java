/*
 * Reports whether an activity can host UI. The null check comes first, so a null activity never
 * reaches isFinishing or isDestroyed.
 */
package com.peltelin.driver.util;

import android.app.Activity;

/**
 * Whether an activity can still be used for UI.
 */
public final class ActivityStateUtil {

    private ActivityStateUtil() {
    }

    /** Null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
