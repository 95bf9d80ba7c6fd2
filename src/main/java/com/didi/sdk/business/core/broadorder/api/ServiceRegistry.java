/*
 * Hands out implementations of a service interface through the foundation ServiceLoader. Neither
 * class can be instantiated, and each getService call asks ServiceLoader.load again, holding
 * nothing here.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Looks up the broad-order service implementations registered in META-INF/services.
 */
public final class ServiceRegistry {

    private ServiceRegistry() {
    }

    public static final class ScanConfig {

        private ScanConfig() {
        }

        public static <S> ServiceLoader<S> getService(Class<S> service) {
            return ServiceLoader.load(service);
        }
    }
}
