// Stand-in for the maker's gallery (image picker) SDK entry, which is not available here: init keeps
// the application, and the SDK counts as set up from then on.
package com.didichuxing.gallery;

import android.app.Application;

public final class GalleryInit {

    private static volatile Application application;

    private GalleryInit() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static Application getApplication() {
        return application;
    }
}
