/*
 * Stand-in for the maker's service loader (com.didichuxing.foundation.spi.ServiceLoader), which is not
 * available here. It hands on to java.util.ServiceLoader: implementations are listed in
 * META-INF/services/<interface name>. An alias, when asked for, is matched against the alias() of the
 * registration annotation on the implementation.
 */
package com.didichuxing.foundation.spi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceLoader<S> implements Iterable<S> {
    private final Class<S> service;
    private final String alias;
    private S instance;

    public ServiceLoader(Class<S> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<>(service, alias);
    }

    /** The first implementation found, made once per loader; null when none is registered. */
    public synchronized S get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    /** A new instance of the first implementation found; null when none is registered. */
    public S create() {
        Iterator<S> it = iterator();
        return it.hasNext() ? it.next() : null;
    }

    @Override
    public Iterator<S> iterator() {
        List<S> found = new ArrayList<>();
        for (S s : java.util.ServiceLoader.load(service, service.getClassLoader())) {
            if (alias == null || alias.equals(aliasOf(s.getClass()))) {
                found.add(s);
            }
        }
        return found.iterator();
    }

    private static String aliasOf(Class<?> type) {
        for (Annotation a : type.getAnnotations()) {
            try {
                Method m = a.annotationType().getMethod("alias");
                return (String) m.invoke(a);
            } catch (ReflectiveOperationException ignored) {
                // not a registration annotation
            }
        }
        return null;
    }
}
