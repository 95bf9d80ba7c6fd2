/*
 * Holds one process-wide IUserInfoProvider. It starts as an empty implementation and, when the
 * class loads, is replaced by a provider found through the service loader. Callers read it through
 * getProvider or the public field.
 */
package com.didichuxing.bigdata.dp.locsdk.spi;

import java.util.Iterator;

import com.didichuxing.foundation.spi.ServiceLoader;

public class UserInfoProvider {

    public static IUserInfoProvider provider = new EmptyProvider();//默认空实现


    static {
        try {
            ServiceLoader<IUserInfoProvider> serviceLoader = ServiceLoader.load(IUserInfoProvider.class);
            // Each non-null provider found overwrites the previous one, so the last one the loader
            // yields is the one kept.
            for (Iterator<IUserInfoProvider> iterator = serviceLoader.iterator(); iterator.hasNext(); ) {
                IUserInfoProvider iUserInfoProvider = iterator.next();
                if (iUserInfoProvider != null) {
                    provider = iUserInfoProvider;
                }
            }
        } catch (Exception er) {
            // keep the empty provider
        }
    }

    public static IUserInfoProvider getProvider() {
        return provider;
    }

    /**
     * Fallback whose getters all return empty strings; only this class can construct it.
     */
    public static final class EmptyProvider implements IUserInfoProvider {

        private EmptyProvider() {
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getUid() {
            return "";
        }

        @Override
        public String getPhone() {
            return "";
        }

        @Override
        public String getUserName() {
            return "";
        }
    }
}
