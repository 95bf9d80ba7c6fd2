// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.BodyParameter):
// the argument goes into the request body under this name; "" with a Map puts all its entries.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface BodyParameter {
    String value();
}
