/*
 * get returns the stored instance for a class, or builds one by reflection inside
 * ConcurrentHashMap.computeIfAbsent, so concurrent first calls for the same class create only one
 * instance.
 */
package com.kf.universal.base.registry;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per class, made on first request through the class's no-argument constructor (which
 * may be private).
 */
public final class ObjectRegistry {

    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ObjectRegistry() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) INSTANCES.computeIfAbsent(clazz, ObjectRegistry::create);
    }

    private static Object create(Class<?> clazz) {
        // Any reflective failure, such as a missing no-argument constructor or one that throws,
        // becomes IllegalStateException and nothing is stored, so a later get tries again. The
        // constructor runs inside computeIfAbsent and must not call get itself.
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }
}
