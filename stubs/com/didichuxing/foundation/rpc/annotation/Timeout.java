// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.Timeout):
// timeouts in milliseconds for the calls of a service; 0 keeps the client default.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Timeout {
    /** Read and write timeout. */
    long value() default 0;

    long connectTimeout() default 0;
}
