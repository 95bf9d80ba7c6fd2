/*
 * Runs a value through an ordered chain of interceptors, each receiving the previous one's output.
 * The list is copy-on-write, so interceptors can be added or removed while apply iterates; a
 * running apply keeps the list it started with.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class LocBizWraper<T> {
    public List<StrategyInterceptor<T>> interceptors;

    public LocBizWraper() {
        interceptors = new CopyOnWriteArrayList<StrategyInterceptor<T>>();
    }

    public T apply(T target) {
        for (StrategyInterceptor<T> interceptor : interceptors) {
            // A null input or a null result from any interceptor stops the chain, and apply
            // returns null.
            if (target == null) {
                break;
            }

            target = interceptor.intercept(target);
        }
        return target;
    }

    /**
     * Duplicates by equals are ignored, so an interceptor runs at most once per apply.
     */
    public void addInterceptor(StrategyInterceptor interceptor) {
        if(!this.interceptors.contains(interceptor)){
            this.interceptors.add(interceptor);
        }
    }


    public void removeInterceptor(StrategyInterceptor interceptor) {
        if(this.interceptors.contains(interceptor)){
            this.interceptors.remove(interceptor);
        }
    }

}
