/*
 * Stand-in for the maker's registration annotation (com.didichuxing.foundation.spi.annotation), which is
 * not available here. It marks an implementation of the service value(); the implementation is listed in
 * META-INF/services/<value's name> and found through com.didichuxing.foundation.spi.ServiceLoader, which
 * reads alias() at run time.
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value();

    String alias() default "";
}
