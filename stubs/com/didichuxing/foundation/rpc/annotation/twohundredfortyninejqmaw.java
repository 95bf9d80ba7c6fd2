// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw):
// the deserializer class of a call's response body, like Deserialization.
package com.didichuxing.foundation.rpc.annotation;

import com.didichuxing.foundation.codec.Deserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface twohundredfortyninejqmaw {
    Class<? extends Deserializer> twohundredfortyninekuukbowz();
}
