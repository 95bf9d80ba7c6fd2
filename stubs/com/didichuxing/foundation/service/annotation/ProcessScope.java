/*
 * Stand-in for the maker's service framework annotation (com.didichuxing.foundation.service), which is
 * not available here. It marks an application lifecycle listener and names the registry that holds it;
 * the listener itself is listed in META-INF/services and found through java.util.ServiceLoader.
 */
package com.didichuxing.foundation.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProcessScope {
    Class<?> target();
}
