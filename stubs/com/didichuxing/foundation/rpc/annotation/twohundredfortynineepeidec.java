// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.twohundredfortynineepeidec):
// marks the callback argument with the thread it is called on, like TargetThread.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface twohundredfortynineepeidec {
    ThreadType twohundredfortyninekuukbowz();
}
