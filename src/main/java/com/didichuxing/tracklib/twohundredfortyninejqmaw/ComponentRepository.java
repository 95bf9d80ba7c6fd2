/*
 * A process-wide map from class to instance, shared by every caller through static methods.
 */
package com.didichuxing.tracklib.twohundredfortyninejqmaw;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracker's components by class: a registered instance, else one made with the no-arg
 * constructor on first request and kept.
 */
public final class ComponentRepository {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentRepository() {
    }

    public static void register(Class<?> type, Object component) {
        // Replaces any instance already stored for the class; ConcurrentHashMap rejects a null
        // class or component with NullPointerException.
        COMPONENTS.put(type, component);
    }

    public static Object getComponent(Class<?> type) {
        Object component = COMPONENTS.get(type);
        if (component == null) {
            try {
                // Fails for abstract types, interfaces or classes without an accessible no-arg
                // constructor. Nothing is cached then, so each later call tries again and returns
                // null.
                component = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                return null;
            }
            // Two threads may both build an instance; putIfAbsent keeps the first one stored, and
            // every caller gets that one.
            Object prev = ((ConcurrentHashMap<Class<?>, Object>) COMPONENTS).putIfAbsent(type, component);
            if (prev != null) component = prev;
        }
        return component;
    }
}
