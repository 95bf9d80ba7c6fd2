/*
 * Hands the lookup straight to the context's getSystemService, so the caller casts the returned
 * Object to the service type it asked for.
 */
package com.peltelin.driver.util;

import android.content.Context;

/**
 * Gets a system service of a context by its name (Context.ACTIVITY_SERVICE ...).
 */
public final class ServiceUtil {

    private ServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
