package com.didi.sdk.business.api;

/**
 * The loading dialog of the business modules, as {@link LoadingHelper}.
 */
public final class LoadingManager extends LoadingHelper {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }
}
