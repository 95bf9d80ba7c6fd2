/*
 * Every alias forwards to one of five setters, and each setter writes into the single
 * NetParam.Builder held by this Builder. Two spellings of one setting therefore reach the same
 * NetParam.Builder method. build hands back whatever that builder produces, and the encrypt, cache
 * and sync settings are accepted only so callers compile.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/**
 * The request builder of the business modules. It builds the network layer's request model,
 * NetParam; its method names are the several spellings the modules use for the same settings:
 * the base URL (url, baseUrl, host), the API path (path, api, method(String), operation), the HTTP
 * form (method(NetRequestType), requestType), parameters and the callback thread.
 */
public final class NetRequest {

    /**
     * Only the nested Builder is used; NetRequest itself is never created.
     */
    private NetRequest() {
    }

    public static final class Builder {

        /**
         * Each Builder wraps its own NetParam.Builder, so builders do not share state.
         */
        private final NetParam.Builder param = new NetParam.Builder();

        public Builder baseUrl(String baseUrl) {
            param.setBaseUrl(baseUrl);
            return this;
        }

        public Builder url(String url) {
            return baseUrl(url);
        }

        public Builder setUrl(String url) {
            return baseUrl(url);
        }

        public Builder host(String host) {
            return baseUrl(host);
        }

        public Builder setHost(String host) {
            return baseUrl(host);
        }

        public Builder path(String path) {
            param.setPath(path);
            return this;
        }

        public Builder setPath(String path) {
            return path(path);
        }

        public Builder api(String api) {
            return path(api);
        }

        public Builder setApi(String api) {
            return path(api);
        }

        /**
         * method with a String sets the API path, not the HTTP form; that is
         * method(NetRequestType).
         */
        public Builder method(String api) {
            return path(api);
        }

        public Builder setOperation(String operation) {
            return path(operation);
        }

        public Builder requestType(NetRequestType type) {
            param.setRequestType(type);
            return this;
        }

        public Builder setRequestType(NetRequestType type) {
            return requestType(type);
        }

        /**
         * A bare null argument to method is ambiguous between the two overloads and needs a cast.
         */
        public Builder method(NetRequestType type) {
            return requestType(type);
        }

        public Builder setMethod(NetRequestType type) {
            return requestType(type);
        }

        public Builder threadType(ThreadType threadType) {
            param.setThreadType(threadType);
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            return threadType(threadType);
        }

        /** Same filtering as NetParam.Builder.putParam: blank keys and null/empty values are skipped. */
        public Builder addParam(String key, Object value) {
            param.putParam(key, value);
            return this;
        }

        public Builder param(String key, Object value) {
            return addParam(key, value);
        }

        public Builder addParams(Map<String, ?> params) {
            // A null map adds nothing; each entry goes through putParam, so it is filtered the
            // same way as addParam.
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    param.putParam(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public Builder params(Map<String, ?> params) {
            return addParams(params);
        }

        /** The transport neither encrypts, caches nor blocks: these settings have no effect. */
        public Builder needEncrypt(boolean encrypt) {
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            return this;
        }

        public Builder needCache(boolean cache) {
            return this;
        }

        /**
         * Like the three setters above, it returns the builder unchanged.
         */
        public Builder setSync(boolean sync) {
            return this;
        }

        public NetParam build() {
            // Returns the NetParam that NetClient, NetExecutor or NetManager then sends.
            return param.build();
        }
    }
}
