/*
 * A base class that turns RPC service interfaces into callable services through one
 * RpcServiceFactory, built per client from the application context.
 */
package com.didi.map.sug.net;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcServiceFactory;

/**
 * Base of the sug request classes: makes RPC service interfaces into calls against a host.
 */
public class RpcClient {

    private final Context context;
    private final RpcServiceFactory factory;

    public RpcClient(Context context) {
        // Keeps the application context so that the client does not hold an Activity; when that is
        // null, it falls back to the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.factory = new RpcServiceFactory(this.context);
    }

    /** The service whose calls go to host (scheme://host[:port]) plus each call's path. */
    public <T> T getService(Class<T> service, String host) {
        return factory.newRpcService(service, host);
    }

    public Context getContext() {
        return context;
    }
}
