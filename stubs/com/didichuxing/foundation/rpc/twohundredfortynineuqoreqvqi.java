// Stands in for the maker's RPC library under the name the sug services use
// (com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi): the same service base as RpcService;
// its nested twohundredfortyninekuukbowz_2 is the result callback of a call, an RpcService.Callback.
package com.didichuxing.foundation.rpc;

public interface twohundredfortynineuqoreqvqi extends RpcService {

    /** Result of one asynchronous call (onSuccess with the parsed body, or onFailure). */
    interface twohundredfortyninekuukbowz_2<T> extends RpcService.Callback<T> {
    }
}
