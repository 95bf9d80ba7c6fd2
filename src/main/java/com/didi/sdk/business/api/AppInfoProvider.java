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
}
