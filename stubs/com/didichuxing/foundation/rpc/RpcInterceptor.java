/*
 * Stand-in for the maker's RPC library interceptor (com.didichuxing.foundation.rpc.RpcInterceptor): sees
 * each request of a chain and passes it (possibly rebuilt) on with proceed.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req, Res> {
    Res intercept(RpcChain<Req, Res> chain) throws IOException;

    interface RpcChain<Req, Res> {
        Req getRequest();

        Res proceed(Req request) throws IOException;
    }
}
