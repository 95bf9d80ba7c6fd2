/*
 * Immutable locating setup made with its Builder: each builder method stores one value and returns
 * the builder for chaining, and build copies the values into final fields. The DriverStateProvider
 * is kept as an object, not as a copy of its answers, so LocationStore.getCityInfo asks it again
 * on every call.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.foundation.protobuf.SourceType;

/**
 * How the app sets up locating (LocationStore.init): the application, the source, tags and the
 * driver's state, including where the city of a place is resolved.
 */
public final class LocationConfig {

    private final Application app;
    private final SourceType sourceType;
    private final String tag;
    private final boolean enabled;
    private final String keyName;
    private final DriverStateProvider stateProvider;

    /**
     * Copies the builder's fields, so changing the builder after build leaves this config as it
     * was.
     */
    private LocationConfig(Builder builder) {
        this.app = builder.app;
        this.sourceType = builder.sourceType;
        this.tag = builder.tag;
        this.enabled = builder.enabled;
        this.keyName = builder.keyName;
        this.stateProvider = builder.stateProvider;
    }

    public Application getApp() {
        return app;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getKeyName() {
        return keyName;
    }

    public DriverStateProvider getStateProvider() {
        return stateProvider;
    }

    /** The driver's state as locating needs it, read live on each call. */
    public abstract static class DriverStateProvider {

        /**
         * LocationStore.getCityInfo treats a null answer as no city setup and returns null.
         */
        public abstract CityUpdateProvider getCityUpdateProvider();

        public abstract boolean isServing();

        public abstract boolean isOnline();

        /** Where and how often the city of the driver's place is resolved. */
        public interface CityUpdateProvider {
            /**
             * LocationStore.getCityInfo reads only getHost and getPath; the interval, force flag
             * and retry count are not read there.
             */
            String getHost();

            String getPath();

            long getUpdateInterval();

            boolean isForceUpdate();

            int getMaxRetryCount();
        }
    }

    /**
     * Nothing is required: build never checks for missing values, so an unset field ends up null
     * or false in the config.
     */
    public static final class Builder {
        private Application app;
        private SourceType sourceType;
        private String tag;
        private boolean enabled;
        private String keyName;
        private DriverStateProvider stateProvider;

        public Builder app(Application app) {
            this.app = app;
            return this;
        }

        public Builder sourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder keyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public Builder stateProvider(DriverStateProvider stateProvider) {
            this.stateProvider = stateProvider;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can build several.
         */
        public LocationConfig build() {
            return new LocationConfig(this);
        }
    }
}
