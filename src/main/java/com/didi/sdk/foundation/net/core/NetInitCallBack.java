/*
 * Base class the app subclasses to feed NetRequestManager.init; the network layer calls back into
 * it for per-URL headers, common parameters, errno checks and optional configurations.
 * getAppContext is the only abstract method, and every other getter has a body returning false or
 * null, so overriding is opt-in. Its one piece of state, tipsMsg, is written and read through the
 * same instance, which lets the network layer and the app share it.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.core.config.NetIdcConfig;
import com.didi.sdk.foundation.net.core.config.NetResponseInterceptor;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;

import java.util.List;
import java.util.Map;

/**
 * What the app gives the network layer in NetRequestManager.init(): its context, the common
 * headers and parameters of every request, the ticket check and the optional configurations.
 * Only getAppContext() must be given; the rest answer "none" unless overridden.
 */
public abstract class NetInitCallBack {

    /**
     * Plain field, neither volatile nor synchronized; it stays null until setTipsMsg runs.
     */
    private String tipsMsg;

    public abstract Context getAppContext();

    public boolean isDebuggable() {
        return false;
    }

    public String getVersion() {
        return null;
    }

    public List<String> getAvailableLanguages() {
        return null;
    }

    /** Headers added to the request for this URL (after Minsys, Cityid, omgid). */
    public Map<String, Object> getUrlHeaders(String url) {
        return null;
    }

    /** Parameters added to every request (after the request's own, replacing same keys). */
    public Map<String, Object> getCommonParams(NetParam param, String url) {
        return null;
    }

    /** Whether a response's errno says the login ticket is no longer valid (kick-off). */
    public boolean isTicketInvalid(int errno) {
        return false;
    }

    /**
     * Message for the user set by the network layer, e.g. "ticket expired" after a kick-off; an
     * app that logs out on it overrides setTipsMsg.
     */
    public String getTipsMsg() {
        return tipsMsg;
    }

    public void setTipsMsg(String tipsMsg) {
        // An override that does not call super leaves the field, and so the default getTipsMsg,
        // unchanged.
        this.tipsMsg = tipsMsg;
    }

    /** IDC routing (Minsys and Cityid headers); null when off. */
    public NetIdcConfig getIdcConfig() {
        return null;
    }

    /** Request-filter configuration; privacy filtering of params and headers runs only when given. */
    public Object getRequestConfig() {
        return null;
    }

    public PrivacyParamStrategy getPrivacyParamStrategy() {
        return null;
    }

    /** Configuration of the okhttp client used by sendNewRequest; null leaves that client out. */
    public INetNewRequestConfig getNewRequestConfig() {
        return null;
    }

    /** Sees every successful response before it is parsed. */
    public NetResponseInterceptor getResponseInterceptor() {
        return null;
    }

    /**
     * Which parameters (isEnabled/shouldFilter) and headers (…ByRule) must not be sent to a URL.
     */
    public interface PrivacyParamStrategy {

        /**
         * Paired by suffix: isEnabled goes with shouldFilter, isEnabledByRule with
         * shouldFilterByRule, the first of each pair taking only the URL and the second a key and
         * URL.
         */
        boolean isEnabled(String url);

        boolean shouldFilter(String key, String url);

        boolean isEnabledByRule(String url);

        boolean shouldFilterByRule(String key, String url);
    }
}
