package com.didi.map.sug.net;

import com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi;

/**
 * Result of one sug RPC call: onSuccess gets the parsed answer, onFailure the transport, HTTP or
 * parse error. It is handed straight to the RPC service methods as their callback.
 */
public interface RpcCallback<T> extends twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2<T> {
}
