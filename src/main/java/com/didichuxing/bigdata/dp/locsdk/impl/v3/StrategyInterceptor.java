/*
 * A single generic method, so a lambda can serve as one step of the chain.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * One step of a LocBizWraper chain: takes the current target and returns the next one, or null to
 * stop the chain.
 */
public interface StrategyInterceptor<T> {
    T intercept(T target);
}
