/*
 * Namespace for the pay layer's config contract. The app subclasses ConfigProvider and passes it
 * to PayHelper.init, and its getters are read on demand rather than copied.
 */
package com.didi.sdk.business.api;

/**
 * What the app tells the pay layer (PayHelper.init): the pay channel, the pay server's host, the
 * business id and the driver's token, each read when the pay layer asks.
 */
public final class PayContract {

    private PayContract() {
    }

    public abstract static class ConfigProvider {
        public abstract int getPayChannel();

        public abstract String getPayHost();

        public abstract String getBizId();

        public abstract String getToken();
    }
}
