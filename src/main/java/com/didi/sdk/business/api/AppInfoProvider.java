/*
 * Singleton that forwards the access key id to AppEnvironment and reads the package name from
 * ContextProvider's application context, both at call time.
 */
package com.didi.sdk.business.api;

/**
 * The app's platform ids, as set in {@link AppEnvironment}.
 */
public final class AppInfoProvider {

    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    private AppInfoProvider() {
    }

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getAccessKeyId() {
        return AppEnvironment.getInstance().getAccessKeyId();
    }

    /** The app's package name; null before the application exists. */
    public String getPackageName() {
        android.content.Context context = ContextProvider.getInstance().getAppContext();
        // Unlike AppEnvironment.getPackageName, this has no build-time fallback.
        return context != null ? context.getPackageName() : null;
    }
}
