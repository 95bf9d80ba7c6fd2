package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote toggles for the business modules, read through {@link ApolloServiceProvider}.
 */
public final class ToggleApi {

    private static final ToggleApi INSTANCE = new ToggleApi();

    private ToggleApi() {
    }

    public static ToggleApi getInstance() {
        return INSTANCE;
    }

    /**
     * @param defValue whether the toggle is on while it has not been received
     */
    public IToggle getToggle(String name, boolean defValue) {
        return ApolloServiceProvider.getInstance().getToggle(name, defValue);
    }
}
