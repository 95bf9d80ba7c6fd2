// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk):
// a request parameter under this name ("" with a Map puts all its entries). A GET call sends it in
// the query string, a POST call in the body.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface twohundredfortyninewjiebzk {
    String twohundredfortyninekuukbowz();
}
