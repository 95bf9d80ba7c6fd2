/*
 * A non-instantiable holder for the Keep annotation that BroadOrderFilter carries.
 */
package com.didi.sdk.business.core.broadorder.api;

/**
 * Annotations of the broad-order service types.
 */
public final class ServiceAnnotations {

    private ServiceAnnotations() {
    }

    /** Marks a type whose name is kept. */
    public @interface Keep {
    }
}
