/*
 * Each constant carries a provider name taken from ThirdPartyConstants, and getProvider returns it
 * unchanged.
 */
package com.didi.thirdpartylogin.base;

/**
 * The carriers' one-key login SDKs a one-key provider wraps, by provider name.
 */
public enum OneKey {
    ALI(ThirdPartyConstants.oneKeyAliProvider),
    MOB(ThirdPartyConstants.oneKeyMobProvider),
    CL(ThirdPartyConstants.oneKeyCLProvider);

    private final String provider;

    OneKey(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
