// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.RpcService): the base of the
// annotated service interfaces that RpcServiceFactory turns into HTTP calls.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** Result of one asynchronous call: the deserialized body, or the transport/HTTP/parse error. */
    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }
}
