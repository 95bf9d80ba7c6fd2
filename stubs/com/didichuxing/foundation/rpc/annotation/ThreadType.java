// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.annotation.ThreadType):
// the thread a callback is delivered on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    /** Android main thread. */
    MAIN,
    /** The network thread that received the response. */
    WORKER
}
