/*
 * Stateless singleton that reads AppConfig on every call, so a changed base URL shows up on the
 * next call.
 */
package com.didi.sdk.business.api;

/**
 * Server addresses of the request environment.
 */
public final class RequestEnvService {

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    private RequestEnvService() {
    }

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    /** Base URL of the driver API, version 1 (AppConfig's base URL). */
    public String getApiV1DriverUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }
}
