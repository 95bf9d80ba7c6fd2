// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortynineifsyiz):
// the interceptors of a service's (or a call's) requests. In this stand-in they are okhttp
// interceptors, made with their no-argument constructor and run after the host setting.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.Interceptor;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface twohundredfortynineifsyiz {
    Class<? extends Interceptor>[] twohundredfortyninekuukbowz();
}
