/*
 * Stand-in for the maker's RPC library HTTP request (com.didichuxing.foundation.net.rpc.http.HttpRequest):
 * method, url and the request parameters (kept in order), rebuilt through its Builder.
 */
package com.didichuxing.foundation.net.rpc.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    private final String method;
    private final String url;
    private final Map<String, Object> params;

    private HttpRequest(Builder b) {
        method = b.method;
        url = b.url;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Builder toBuilder() {
        Builder b = new Builder().setMethod(method).setUrl(url);
        b.params.putAll(params);
        return b;
    }

    public static class Builder {
        private String method = "GET";
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder removeParam(String key) {
            params.remove(key);
            return this;
        }

        public Object getParam(String key) {
            return params.get(key);
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
