/*
 * Serves ConfigServiceProvider mostly by delegation. Listener registration, configuration reads
 * and store access all go to one BizServerConfigManager. API callbacks go to
 * CommonApiCallbackConfig and startup info comes from AppStartupHelper. The only state of its own
 * is the ConfigCallback set through setCallback.
 */
package com.didi.sdk.business.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ConfigCallback;

import s30.AppStartupHelper;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

@ServiceRegistration(ConfigServiceProvider.class)
public class ConfigServiceProviderImpl implements ConfigServiceProvider {
    /**
     * This one instance backs addConfigListener, removeConfigListener, getConfig and
     * getConfigStore, so all four act on the same manager.
     */
    public final BizServerConfigManager configManager = new BizServerConfigManager();

    /**
     * Null until setCallback is called, which is why getCallback is marked Nullable; each
     * setCallback replaces the previous value.
     */
    public ConfigCallback callback;

    @Override
    public void sendApiCallback(ApiCallbackInfo info) {
        CommonApiCallbackConfig.sendApiCallback(info);
    }

    @Override
    public void addConfigListener(ConfigHolder.ConfigListener listener) {
        configManager.addListener(listener);
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public void removeConfigListener(ConfigHolder.ConfigListener listener) {
        configManager.removeListener(listener);
    }

    @Override
    public String getStartupInfo() {
        return AppStartupHelper.getStartupInfo();
    }

    @NonNull
    @Override
    public ConfigHolder getConfig() {
        return configManager.getConfig();
    }

    @Nullable
    @Override
    public ConfigCallback getCallback() {
        return callback;
    }

    @Override
    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    /**
     * The manager keeps the configuration and refreshes it from the server.
     */
    @Override
    public ConfigStore getConfigStore() {
        return configManager;
    }
}
