// Stands in for Facebook's SoLoader (com.facebook.soloader.SoLoader). Native
// libraries can't load here: init only records the context it was given.
package com.facebook.soloader;

import android.content.Context;

public final class SoLoader {

    private static volatile Context context;

    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
        SoLoader.context = context;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
