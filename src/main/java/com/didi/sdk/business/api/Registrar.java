/*
 * Loads AbstractApplicationLifecycleListener implementations with the standard ServiceLoader on
 * the first request. It keeps only those whose ProcessScope target is this class, builds the list
 * once, and returns that same list to every later caller.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.service.annotation.ProcessScope;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Holds the application lifecycle listeners that are marked {@code @ProcessScope(target = Registrar.class)}.
 */
public final class Registrar {

    private static List<AbstractApplicationLifecycleListener> sListeners;

    private Registrar() {
    }

    /**
     * synchronized, so concurrent first calls build the list only once.
     */
    public static synchronized List<AbstractApplicationLifecycleListener> getApplicationLifecycleListeners() {
        if (sListeners == null) {
            sListeners = new ArrayList<>();
            for (AbstractApplicationLifecycleListener listener
                    : ServiceLoader.load(AbstractApplicationLifecycleListener.class, Registrar.class.getClassLoader())) {
                ProcessScope scope = listener.getClass().getAnnotation(ProcessScope.class);
                if (scope != null && scope.target() == Registrar.class) {
                    sListeners.add(listener);
                }
            }
        }
        return sListeners;
    }
}
