// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortyninejqmaw):
// the call is sent as an HTTP GET; its parameters go to the query string.
package com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface twohundredfortyninejqmaw {
}
