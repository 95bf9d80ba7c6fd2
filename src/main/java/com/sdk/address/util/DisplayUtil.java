/*
 * Multiplies dp by the display density and adds 0.5 before the int cast; for example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.sdk.address.util;

import android.content.Context;

/**
 * Display unit conversions.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** dp to whole pixels of the context's display, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
