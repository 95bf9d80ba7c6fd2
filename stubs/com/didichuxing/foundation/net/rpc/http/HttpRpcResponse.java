// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.HttpRpcResponse):
// status and body of the answer to an HttpRpcRequest.
package com.didichuxing.foundation.net.rpc.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class HttpRpcResponse {

    private final HttpRpcRequest request;
    private final int status;
    private final Entity entity;

    public HttpRpcResponse(HttpRpcRequest request, int status, byte[] body) {
        this.request = request;
        this.status = status;
        this.entity = new Entity(body);
    }

    public HttpRpcRequest getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public Entity getEntity() {
        return entity;
    }

    /** The response body, read once from the network. */
    public static final class Entity {
        private final byte[] body;

        Entity(byte[] body) {
            this.body = body;
        }

        /** A fresh stream over the body, or null when the response had none. */
        public InputStream getContent() {
            return body == null ? null : new ByteArrayInputStream(body);
        }
    }
}
