/*
 * Does the same lookup as ServiceUtil, but guarded: null inputs return null at once, and a
 * RuntimeException from the context is swallowed, so callers need only a null check.
 */
package com.peltelin.driver.util;

import android.content.Context;

/**
 * Gets a system service without failing: null context, unknown name or a service that throws give null.
 */
public final class SystemServiceUtil {

    private SystemServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
