/*
 * Process-wide holder for the pay config. init stores the provider in a volatile field, so readers
 * on other threads see the latest one, and a later init replaces it.
 */
package com.didi.sdk.business.api;

/**
 * Holds the pay layer's config (PayContract.ConfigProvider) that the app gives at start.
 */
public final class PayHelper {

    private static final PayHelper INSTANCE = new PayHelper();

    private volatile PayContract.ConfigProvider configProvider;

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public void init(PayContract.ConfigProvider provider) {
        this.configProvider = provider;
    }

    /** The config given to init, or null before it. */
    public PayContract.ConfigProvider getConfigProvider() {
        return configProvider;
    }
}
