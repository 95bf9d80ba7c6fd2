// Stand-in for the maker's com.didi.sdk.util.DisplayUtil (SDK not available): screen density from the resources.
package com.didi.sdk.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
