/*
 * Stand-in for the maker's registration annotation (com.didichuxing.foundation.service.annotation), which
 * is not available here. It marks an implementation of the service value(); the implementation is listed in
 * META-INF/services/<value's name> and found through java.util.ServiceLoader.
 */
package com.didichuxing.foundation.service.annotation;

public @interface ServiceProvider {
    Class<?> value();
}
