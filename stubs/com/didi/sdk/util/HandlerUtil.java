// Stand-in for the maker's com.didi.sdk.util.HandlerUtil (SDK not available): posts to the main thread.
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
