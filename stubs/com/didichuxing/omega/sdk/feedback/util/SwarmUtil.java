/*
 * Stand-in for the maker's analytics SDK helper (com.didichuxing.omega.sdk.feedback.util.SwarmUtil), which
 * is not available here. getApplication() answers the running process's Application.
 */
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;

public final class SwarmUtil {
    private SwarmUtil() {
    }

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
