// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.Deserialization): the
// deserializer class a call uses for its response body.
package com.didichuxing.foundation.rpc.annotation;

import com.didichuxing.foundation.codec.Deserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Deserialization {
    Class<? extends Deserializer> value();
}
