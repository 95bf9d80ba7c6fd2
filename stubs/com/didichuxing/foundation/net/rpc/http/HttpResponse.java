/*
 * Stand-in for the maker's RPC library HTTP response (com.didichuxing.foundation.net.rpc.http.HttpResponse):
 * status and body.
 */
package com.didichuxing.foundation.net.rpc.http;

public class HttpResponse {
    private final int status;
    private final byte[] body;

    public HttpResponse(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getBody() {
        return body;
    }
}
