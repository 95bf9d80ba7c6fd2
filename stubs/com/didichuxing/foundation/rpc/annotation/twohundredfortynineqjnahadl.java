// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl):
// the path of a call, like Path. On a service interface it is the prefix of every method's path.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface twohundredfortynineqjnahadl {
    String twohundredfortyninekuukbowz();
}
