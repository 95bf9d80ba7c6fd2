package com.didi.sdk.business.api;

/**
 * Entry to the server configuration. No configuration store is in the app, so a refresh does
 * nothing.
 */
public final class ConfigService {

    private static final ConfigService INSTANCE = new ConfigService();

    private final ConfigServiceProvider.ConfigStore configStore = listener -> {
    };

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public ConfigServiceProvider.ConfigStore getConfigStore() {
        return configStore;
    }
}
