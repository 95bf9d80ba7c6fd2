// Stand-in for the maker's face base SDK (com.didichuxing.dfbasesdk.utils.DebugUtils): whether the
// app is a debuggable build.
package com.didichuxing.dfbasesdk.utils;

import com.didichuxing.dfbasesdk.DFBaseSdk;

public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebug() {
        android.content.Context context = DFBaseSdk.getAppContext();
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
