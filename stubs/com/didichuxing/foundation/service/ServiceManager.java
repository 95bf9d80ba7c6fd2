/*
 * Stand-in for the maker's service registry (com.didichuxing.foundation.service.ServiceManager), which is
 * not available here. getService(type).value is the first implementation listed in META-INF/services, found
 * on first use through com.didichuxing.foundation.spi.ServiceLoader; null when none is registered.
 */
package com.didichuxing.foundation.service;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceManager {
    private ServiceManager() {
    }

    public static <S> Lazy<S> getService(Class<S> service) {
        return LazyKt.lazy(() -> com.didichuxing.foundation.spi.ServiceLoader.load(service).get());
    }
}
