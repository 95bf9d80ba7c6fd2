// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.HttpRpcRequest):
// one HTTP request (method, URL, headers, optional body) as sent by HttpRpcClient.
package com.didichuxing.foundation.net.rpc.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRpcRequest {

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String contentType;

    /** body null for GET; contentType is the media type of body. */
    public HttpRpcRequest(String method, String url, Map<String, String> headers, byte[] body, String contentType) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : new LinkedHashMap<>(headers);
        this.body = body;
        this.contentType = contentType;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }
}
