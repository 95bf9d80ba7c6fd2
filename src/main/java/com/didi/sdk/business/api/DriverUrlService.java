/*
 * Hands out server addresses by asking AppConfig on each call, so a changed setting shows in the
 * next answer.
 */
package com.didi.sdk.business.api;

/**
 * The server addresses of the driver app, as the SDK setups ask them; each is AppConfig's setting.
 */
public final class DriverUrlService {

    private static final DriverUrlService INSTANCE = new DriverUrlService();

    private DriverUrlService() {
    }

    public static DriverUrlService getInstance() {
        return INSTANCE;
    }

    /** The driver API (v1) base url. */
    public String getApiV1DriverUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }

    /** Where analytics events go. */
    public String getOmegaHost() {
        return AppConfig.getInstance().getOmegaHost();
    }
}
