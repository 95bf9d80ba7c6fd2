/*
 * Holds one process-wide TokenProvider in a static field, which ProviderRegistry fills with a
 * wrapper; get returns null until setProvider is called.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.ParamsContract;

public class TokenProviderHolder {


    private static ParamsContract.TokenProvider provider;

    public static ParamsContract.TokenProvider getProvider() {
        return provider;
    }

    public static void setProvider(ParamsContract.TokenProvider provider) {
        TokenProviderHolder.provider = provider;
    }


}
