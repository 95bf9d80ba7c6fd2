/*
 * Starts the React Native engine once its inputs are known. init stores the config and builds a
 * flat parameter map from the loader config. It then builds a BundleManagementModuleConfig from
 * the city, access key, app version and login token, and calls the library's initialize. A call
 * without a config or an application returns before anything is stored.
 */
package com.didi.sdk.business.api;

import com.didi.drn.core.BundleManagementModuleConfig;
import com.didi.drn.core.DRNSDKConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's entry to the React Native bundle engine (com.didi.drn.DRNEngine): init starts the engine
 * with the bundle management module set up from the registered loader config (city, access key, app
 * version, token, and the common and extra parameters with the environment as "env").
 */
public final class DRNEngine {

    private static final DRNEngine INSTANCE = new DRNEngine();

    private volatile DRNRegisterConfig config;

    private DRNEngine() {
    }

    public static DRNEngine getInstance() {
        return INSTANCE;
    }

    public DRNRegisterConfig getConfig() {
        return config;
    }

    public void init(DRNRegisterConfig config) {
        if (config == null || config.getApplication() == null) {
            return;
        }
        this.config = config;
        DRNRegisterConfig.LoaderConfig loader = config.getLoaderConfig();
        Map<String, Object> params = new HashMap<>();
        // Common parameters go in first, so an extra parameter with the same key overwrites one.
        // "env" is written last and overwrites both.
        putAll(params, loader.getCommonParamsProvider());
        putAll(params, loader.getExtraParamsProvider());
        params.put("env", loader.getEnvironment());
        // City id and access key go through toInt, so a null, blank or non-numeric value becomes
        // 0: " 42 " gives 42 and "abc" gives 0. A missing token is sent as "".
        BundleManagementModuleConfig bundleConfig = new BundleManagementModuleConfig(
                toInt(LocationStore.getInstance().getCityId()),
                toInt(AppEnvironment.getInstance().getAccessKeyId()),
                String.valueOf(AppEnvironment.getInstance().getAppVersion()),
                String.valueOf(CommonParams.getInstance().getToken() != null ? CommonParams.getInstance().getToken() : ""),
                params);
        com.didi.drn.DRNEngine.initialize(config.getApplication(),
                new DRNSDKConfig(null, false, false, false, bundleConfig));
    }

    private static void putAll(Map<String, Object> params, DRNRegisterConfig.ParamsProvider provider) {
        Map<String, Object> values = provider != null ? provider.getParams() : null;
        if (values != null) {
            params.putAll(values);
        }
    }

    private static int toInt(String value) {
        try {
            return value != null ? Integer.parseInt(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
