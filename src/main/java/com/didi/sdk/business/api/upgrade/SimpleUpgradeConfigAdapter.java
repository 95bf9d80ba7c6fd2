/*
 * Answers the upgrade module's config questions from app-wide singletons, asking
 * AppContextProvider for the context and AppEnvironment for the channel anew on every call; the
 * host is always the empty string unless a subclass overrides getHost.
 */
package com.didi.sdk.business.api.upgrade;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.UpgradeConfig;

/**
 * An upgrade config with the app's own values: the application context, no host (subclasses give
 * it) and the app's market channel.
 */
public class SimpleUpgradeConfigAdapter implements UpgradeConfig {

    @Override
    public Context getContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    @Override
    public String getHost() {
        return "";
    }

    @Override
    public String getChannel() {
        return AppEnvironment.getInstance().getAppMarketChannel();
    }
}
