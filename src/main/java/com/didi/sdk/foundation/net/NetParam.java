/*
 * Describes one request as an immutable value: the method, base URL, path, parameters, the
 * network-check, logging and background flags, the callback thread type and a tag. Instances are
 * made only through the nested Builder, which starts from defaults; clone and toBuilder go back
 * through a new Builder, so a copy can be changed without touching the original. The parameter map
 * is wrapped as an unmodifiable view over the builder's HashMap. The class also serves as the tag
 * provider that NetRequestObserver receives, exposing its tag and extra.
 */
package com.didi.sdk.foundation.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NetParam implements Cloneable, NetRequestObserver.RequestTagProvider {

    /**
     * 请求tag
     */
    @Nullable
    public final String tag;

    /**
     * 请求方法
     */
    public final NetRequestType requestType;

    /**
     * 地址
     */
    public final String baseUrl;

    /**
     * 路径
     */
    public final String path;

    /**
     * 参数
     */
    public final Map<String, Object> params;

    /**
     * 请求时需要检查网络状态
     */
    public final boolean checkNetwork;

    /**
     * 打开请求日志
     */
    public final boolean enableLog;

    /**
     * 标识请求是否在后台也能正常发送
     */
    public final boolean background;

    /**
     * 请求的线程类型
     */
    public final ThreadType threadType;

    /**
     * This is the only mutable field. The Builder never copies it, so a result of clone() or
     * toBuilder().build() starts with extra set to null.
     */
    public Object extra;

    /**
     * Copies each builder field. Collections.unmodifiableMap returns a read-only view, not a copy:
     * getParams callers cannot put into it, but later puts on the same Builder still show through.
     */
    public NetParam(NetParam.Builder builder) {
        this.requestType = builder.requestType;
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
        this.params = Collections.unmodifiableMap(builder.params);
        this.checkNetwork = builder.checkNetwork;
        this.enableLog = builder.enableLog;
        this.background = builder.background;
        this.threadType = builder.threadType;
        this.tag = builder.tag;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public String getPath() {
        return path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns true when the base URL is null or empty. NetRequestManager's send methods reject
     * such a param and return null.
     */
    public boolean isBaseUrlEmpty() {
        return TextUtils.isEmpty(baseUrl);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isCheckNetwork() {
        return checkNetwork;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /** Every request carries the common parameters of the init callback; no option turns them off. */
    public boolean isAddCommonParams() {
        return true;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    /**
     * Uses a fresh Builder instead of super.clone(), so the copy owns a new HashMap with the same
     * entries. Because the Builder skips extra, the copy's extra is null.
     */
    @Override
    public NetParam clone() {
        return toBuilder().build();
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        public NetRequestType requestType;
        public String baseUrl;
        public String path;
        public final Map<String, Object> params;
        public boolean checkNetwork;
        public boolean enableLog;
        public boolean background;
        public String tag;
        public ThreadType threadType;

        /**
         * Sets the defaults: the request type comes from NetRequestType.getDefault() and the base
         * URL from NetSpiDepsApi.getDefaultBaseUrl(). Network check and logging are on, background
         * is off and callbacks run on the main thread. Path and tag stay null.
         */
        public Builder() {
            params = new HashMap<>();
            requestType = NetRequestType.getDefault();
            baseUrl = NetSpiDepsApi.getDefaultBaseUrl();
            checkNetwork = true;
            enableLog = true;
            background = false;
            threadType = ThreadType.MAIN;
        }

        /**
         * Calls this() first so the params map exists and every default is set, then overwrites
         * each field from param. putAll copies the entries, so the new builder owns its own map.
         */
        public Builder(NetParam param) {
            this();
            requestType = param.requestType;
            baseUrl = param.baseUrl;
            path = param.path;
            checkNetwork = param.checkNetwork;
            enableLog = param.enableLog;
            background = param.background;
            params.putAll(param.params);
            threadType = param.threadType;
            tag = param.tag;
        }

        //设置请求类型
        public Builder setRequestType(NetRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        //设置请求BaseUrl
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        //设置请求路径
        public Builder setPath(String url) {
            this.path = url;
            return this;
        }

        //设置是否需要检查网络状态
        public Builder setCheckNetwork(boolean bCheckNetwork) {
            this.checkNetwork = bCheckNetwork;
            return this;
        }

        //设置是否允许日志打印
        public Builder setEnableLog(boolean bEnableLog) {
            this.enableLog = bEnableLog;
            return this;
        }

        //设置网络请求在后台环境是否允许
        public Builder setBackground(boolean bBackground) {
            this.background = bBackground;
            return this;
        }

        /**
         * add params
         */
        public Builder putParam(String key, Object value) {
            // A blank key (null, "" or whitespace only, such as "  ") is ignored. Ignoring leaves
            // any existing entry untouched; it does not remove it.
            if (key == null || key.trim().length() <= 0) {
                return this;
            }
            // The value is dropped if it is null, the empty string or the literal string "null".
            // Non-string values such as Integer 0 or an empty list are kept.
            if (value == null || "".equals(value) || "null".equals(value)) {
                return this;
            }
            params.put(key, value);
            return this;
        }

        public Builder addParam(String key, Object value) {
            return putParam(key, value);
        }

        /**
         * Unlike putParam, this applies no filtering, so entries whose value is null, "" or "null"
         * in the given map are stored as they are. A null or empty map is ignored.
         */
        public Builder putAllParams(Map<String, Object> requestParams) {
            if (requestParams == null || requestParams.isEmpty()) {
                return this;
            }
            params.putAll(requestParams);
            return this;
        }

        /**
         * 回调的线程类型
         */
        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        /**
         * Each call wraps the same builder map, so two params built from one Builder share their
         * underlying parameters.
         */
        public NetParam build() {
            return new NetParam(this);
        }
    }
}
