// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortynineifsyiz):
// the call is sent as an HTTP POST, like Post; its parameters go to the body.
package com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface twohundredfortynineifsyiz {
}
