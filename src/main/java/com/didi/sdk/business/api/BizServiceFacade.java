/*
 * Single entry that resolves the configuration store. The ConfigServiceProvider is looked up
 * through the service loader only once, when the holder class first builds the instance on the
 * first getInstance call. Each getConfigProvider call uses that provider's store when it has one.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The business services as one entry: the configuration store is the one of the registered
 * ConfigServiceProvider, or ConfigService's (which does nothing) when that keeps none.
 */
public final class BizServiceFacade {

    private static final class Holder {
        static final BizServiceFacade INSTANCE = new BizServiceFacade();
    }

    private final ConfigServiceProvider configService = ServiceLoader.load(ConfigServiceProvider.class).get();

    private BizServiceFacade() {
    }

    public static BizServiceFacade getInstance() {
        return Holder.INSTANCE;
    }

    public ConfigServiceProvider.ConfigStore getConfigProvider() {
        ConfigServiceProvider service = configService;
        ConfigServiceProvider.ConfigStore store = service != null ? service.getConfigStore() : null;
        // Falls back to ConfigService. Its store does nothing before ConfigService.init, and after
        // init it fetches from the configured url.
        return store != null ? store : ConfigService.getInstance().getConfigStore();
    }
}
