/*
 * Stand-in for the maker's service loader (com.didichuxing.foundation.service.ServiceLoader), which is not
 * available here. It hands on to com.didichuxing.foundation.spi.ServiceLoader (java.util.ServiceLoader
 * with META-INF/services), the one loader of the program.
 */
package com.didichuxing.foundation.service;

public final class ServiceLoader {
    private ServiceLoader() {
    }

    public static <S> com.didichuxing.foundation.spi.ServiceLoader<S> load(Class<S> service) {
        return com.didichuxing.foundation.spi.ServiceLoader.load(service);
    }
}
