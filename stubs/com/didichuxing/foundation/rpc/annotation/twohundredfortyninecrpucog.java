// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortyninecrpucog):
// the serializer class of a call's request body, like Serialization.
package com.didichuxing.foundation.rpc.annotation;

import com.didichuxing.foundation.codec.Serializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface twohundredfortyninecrpucog {
    Class<? extends Serializer> twohundredfortyninekuukbowz();
}
