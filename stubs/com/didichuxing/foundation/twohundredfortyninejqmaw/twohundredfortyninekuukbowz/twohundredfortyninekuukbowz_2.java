/*
 * Stand-in for the maker's service registration annotation under its obfuscated name
 * (com.didichuxing.foundation...twohundredfortyninekuukbowz_2): it marks an implementation of the
 * service given as twohundredfortyninekuukbowz(); like @ServiceProvider, the implementation is listed in
 * META-INF/services/<service's name> and found through java.util.ServiceLoader.
 */
package com.didichuxing.foundation.twohundredfortyninejqmaw.twohundredfortyninekuukbowz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface twohundredfortyninekuukbowz_2 {
    Class<?> twohundredfortyninekuukbowz();
}
