/*
 * A holder class that cannot be instantiated and carries one nested registration annotation. The
 * annotation is kept at run time and may only be placed on types, so reflection on an
 * implementation class can read value() and alias().
 */
package com.didi.sdk.foundation.apollo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registration annotations of the service providers. An implementation marked with
 * {@link ServiceRegistration} is listed in META-INF/services under the name of value() and found through
 * com.didichuxing.foundation.spi.ServiceLoader; alias() is read at run time.
 */
public final class ServiceAnnotations {

    /**
     * Private, so the holder itself is never instantiated.
     */
    private ServiceAnnotations() {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ServiceRegistration {
        Class<?> value();

        /**
         * When no alias is given, it is the empty string.
         */
        String alias() default "";
    }
}
