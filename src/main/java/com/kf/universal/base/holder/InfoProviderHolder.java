/*
 * Holds one process-wide InfoProvider in a static field; each set replaces the previous value, and
 * get returns null until one is set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.ParamsContract;

public class InfoProviderHolder {

    private static ParamsContract.InfoProvider infoProvider;

    public static ParamsContract.InfoProvider getInfoProvider() {
        return infoProvider;
    }

    public static void setInfoProvider(ParamsContract.InfoProvider infoProvider) {
        InfoProviderHolder.infoProvider = infoProvider;
    }

}
