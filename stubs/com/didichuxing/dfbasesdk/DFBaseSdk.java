// Stand-in for the maker's face base SDK (com.didichuxing.dfbasesdk.DFBaseSdk): keeps the app context.
package com.didichuxing.dfbasesdk;

import android.content.Context;

public final class DFBaseSdk {

    private static volatile Context appContext;

    private DFBaseSdk() {
    }

    public static void init(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
