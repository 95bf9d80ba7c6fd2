/*
 * Immutable value object that carries the inputs ApolloServiceProvider.init needs, assembled
 * through a fluent Builder. The builder collects each field with chained setters, and build copies
 * them once into final fields, so changing the builder later does not affect a config already
 * built. No field is validated and any may stay null. init skips all setup when the application is
 * null, and skips the base url when it is null or empty.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import java.util.Map;

/**
 * How the app sets up its remote toggles (ApolloServiceProvider.init): the application, the toggle
 * server's base url, the namespace of the toggles and the device information sent with each toggle
 * request.
 */
public final class ApolloServiceConfig {

    private final Application application;
    private final String baseUrl;
    private final String namespace;
    private final DeviceInfoProvider deviceInfoProvider;

    /**
     * Copies the builder's current values, so one builder can produce several configs.
     */
    private ApolloServiceConfig(Builder builder) {
        this.application = builder.application;
        this.baseUrl = builder.baseUrl;
        this.namespace = builder.namespace;
        this.deviceInfoProvider = builder.deviceInfoProvider;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getNamespace() {
        return namespace;
    }

    public DeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    /** Gives the device information anew for each toggle request. */
    public interface DeviceInfoProvider {
        /**
         * May return null; init then sends an empty parameter map.
         */
        Map<String, ?> getDeviceInfo();
    }

    public static final class Builder {
        private Application application;
        private String baseUrl;
        private String namespace;
        private DeviceInfoProvider deviceInfoProvider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setDeviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
            this.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        public ApolloServiceConfig build() {
            return new ApolloServiceConfig(this);
        }
    }
}
