/*
 * Immutable value built through its Builder. ConfigService.init stores it, and the fetching store
 * reads the base url and path from it. build does no checks, so any field left unset stays null
 * and is passed on as null.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * Where the server configuration is fetched from (ConfigService.init): the application, the
 * driver API's base url and the configuration API's path.
 */
public final class ConfigParams {

    private final Application application;
    private final String baseUrl;
    private final String path;

    /**
     * The builder's fields are copied once, so later builder calls do not change an instance
     * already built.
     */
    private ConfigParams(Builder builder) {
        this.application = builder.application;
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public static final class Builder {
        private Application application;
        private String baseUrl;
        private String path;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public ConfigParams build() {
            return new ConfigParams(this);
        }
    }
}
