/*
 * Holds what the app hands the React Native bundle engine at registration: the Application and an
 * immutable LoaderConfig. Both are built through nested builders. The outer Builder takes an
 * optional LoaderConfig, and it takes the Application only at build time. When no LoaderConfig was
 * set, it fills in an all-default one.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import java.util.Map;

/**
 * How the app registers with the React Native bundle engine (DRNEngine.init): the application and
 * the bundle loader's settings (environment, extra and common parameters of the bundle requests).
 */
public final class DRNRegisterConfig {

    private final Application application;
    private final LoaderConfig loaderConfig;

    private DRNRegisterConfig(Application application, LoaderConfig loaderConfig) {
        this.application = application;
        this.loaderConfig = loaderConfig;
    }

    public Application getApplication() {
        return application;
    }

    public LoaderConfig getLoaderConfig() {
        return loaderConfig;
    }

    /** Gives parameters anew each time the loader asks. */
    public interface ParamsProvider {
        Map<String, Object> getParams();
    }

    /** The bundle loader's settings. */
    public static final class LoaderConfig {
        /**
         * Stays 0 unless the builder set it, since the Builder's int field starts at 0.
         */
        private final int environment;
        /**
         * May be null, like commonParamsProvider: the builder leaves both providers null unless
         * they are set, so a reader must check before calling getParams.
         */
        private final ParamsProvider extraParamsProvider;
        private final ParamsProvider commonParamsProvider;

        /**
         * Copies the builder's current values, so the same Builder can be reused and later setter
         * calls do not change a LoaderConfig already built.
         */
        private LoaderConfig(Builder builder) {
            this.environment = builder.environment;
            this.extraParamsProvider = builder.extraParamsProvider;
            this.commonParamsProvider = builder.commonParamsProvider;
        }

        /** One of NetEnvironment's DRN codes. */
        public int getEnvironment() {
            return environment;
        }

        public ParamsProvider getExtraParamsProvider() {
            return extraParamsProvider;
        }

        public ParamsProvider getCommonParamsProvider() {
            return commonParamsProvider;
        }

        public static final class Builder {
            private int environment;
            private ParamsProvider extraParamsProvider;
            private ParamsProvider commonParamsProvider;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public Builder setExtraParamsProvider(ParamsProvider provider) {
                this.extraParamsProvider = provider;
                return this;
            }

            public Builder setCommonParamsProvider(ParamsProvider provider) {
                this.commonParamsProvider = provider;
                return this;
            }

            public LoaderConfig build() {
                return new LoaderConfig(this);
            }
        }
    }

    public static final class Builder {
        private LoaderConfig loaderConfig;

        public Builder setLoaderConfig(LoaderConfig loaderConfig) {
            this.loaderConfig = loaderConfig;
            return this;
        }

        public DRNRegisterConfig build(Application application) {
            // A null or never-set loaderConfig becomes a fresh default LoaderConfig, so
            // getLoaderConfig never returns null. For example, build(app) without setLoaderConfig
            // gives environment 0 and null providers. The application is stored as passed, without
            // a null check.
            return new DRNRegisterConfig(application, loaderConfig != null ? loaderConfig : new LoaderConfig.Builder().build());
        }
    }
}
