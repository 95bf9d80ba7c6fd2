/*
 * Stand-in for basic-http-client's response (com.turbomanage.httpclient.HttpResponse; the library is
 * not available here): status, url, headers and body of a finished request.
 */
package com.turbomanage.httpclient;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    private final int status;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    public HttpResponse(int status, String url, Map<String, List<String>> headers, byte[] body) {
        this.status = status;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyAsString() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
