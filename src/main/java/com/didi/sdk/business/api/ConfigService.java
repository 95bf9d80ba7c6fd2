/*
 * Chooses the ConfigStore that serves configuration refreshes, depending on whether init has
 * stored ConfigParams. Before init, getConfigStore returns a store whose refresh does nothing, not
 * even calling the listener. After init, it asks the service loader for a ConfigServiceProvider on
 * every call and uses that provider's store. Without one, it uses a store that requests the
 * configuration from the stored base url and path and reports success when the answer's errno is
 * 0.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.spi.ServiceLoader;

import org.json.JSONObject;

/**
 * Entry to the server configuration. Before init no configuration is fetched: a refresh does
 * nothing. After init (the app's ConfigInitHelper gives where the configuration is) the store is
 * the one of the registered ConfigServiceProvider, or, when none keeps one, a store that fetches
 * the configuration from the given base url and path.
 */
public final class ConfigService {

    private static final String TAG = "ConfigService";

    private static final ConfigService INSTANCE = new ConfigService();

    private final ConfigServiceProvider.ConfigStore configStore = listener -> {
    };

    private volatile ConfigParams params;

    private final ConfigServiceProvider.ConfigStore fetchingStore = listener -> {
        ConfigParams p = params;
        BizServerConfigBiz.Companion.doGetConfig(p.getBaseUrl(), p.getPath(), new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String id, String value) {
                int errno = -1;
                try {
                    // An answer that is not JSON, or has no errno, leaves -1 and counts as a
                    // failure. For example, {"errno":0} gives success and {"errno":5} gives
                    // failure.
                    errno = new JSONObject(value).optInt("errno", -1);
                } catch (Exception e) {
                    AppLogger.getInstance().info(TAG, "bad config answer: " + e);
                }
                // A null listener is allowed; the outcome is then dropped.
                if (listener != null) {
                    listener.onRefreshed(errno == 0);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                AppLogger.getInstance().info(TAG, "config fetch failed: " + (error != null ? error.errmsg : null));
                if (listener != null) {
                    listener.onRefreshed(false);
                }
            }
        });
    };

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    /** Says where the configuration is fetched from. */
    public void init(ConfigParams params) {
        this.params = params;
    }

    public ConfigParams getParams() {
        return params;
    }

    public ConfigServiceProvider.ConfigStore getConfigStore() {
        if (params == null) {
            return configStore;
        }
        // The provider is looked up on each call, unlike in BizServiceFacade, which resolves it
        // once.
        ConfigServiceProvider provider = ServiceLoader.load(ConfigServiceProvider.class).get();
        ConfigServiceProvider.ConfigStore store = provider != null ? provider.getConfigStore() : null;
        return store != null ? store : fetchingStore;
    }
}
