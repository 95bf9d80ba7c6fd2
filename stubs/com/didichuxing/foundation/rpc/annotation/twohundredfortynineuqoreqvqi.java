// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortynineuqoreqvqi):
// names the transport of a service (e.g. a custom root-CA transport). The stand-in sends every call
// through its one okhttp client with the platform's default trust, so the value is only recorded.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface twohundredfortynineuqoreqvqi {
    Class<?> twohundredfortyninejqmaw();
}
