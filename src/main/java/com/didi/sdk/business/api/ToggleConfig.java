/*
 * An immutable bundle of the six values ToggleService.init needs, fixed at construction and read
 * only through getters. No field is checked, so any of them is null if the caller passes null.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.apollo.sdk.IUserInfoDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * What {@link ToggleService#init} hands to Apollo: the context, the HTTP proxy, who the user is, the
 * app's name and version, and the global parameters added to every toggle request.
 */
public final class ToggleConfig {

    private final Context context;
    private final String httpProxy;
    private final IUserInfoDelegate userInfoDelegate;
    private final String appName;
    private final String appVersion;
    /**
     * Because this is a function, it can return a different map on each invoke, while every other
     * field stays as it was at construction.
     */
    private final Function0<Map<String, Object>> requestDelegate;

    /**
     * The arguments are stored in the order given. appName and appVersion are both Strings, so
     * swapping them still compiles.
     */
    public ToggleConfig(Context context, String httpProxy, IUserInfoDelegate userInfoDelegate,
                        String appName, String appVersion, Function0<Map<String, Object>> requestDelegate) {
        this.context = context;
        this.httpProxy = httpProxy;
        this.userInfoDelegate = userInfoDelegate;
        this.appName = appName;
        this.appVersion = appVersion;
        this.requestDelegate = requestDelegate;
    }

    public Context getContext() {
        return context;
    }

    public String getHttpProxy() {
        return httpProxy;
    }

    public IUserInfoDelegate getUserInfoDelegate() {
        return userInfoDelegate;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Gives the global parameters each time a toggle request is made.
     */
    public Function0<Map<String, Object>> getRequestDelegate() {
        return requestDelegate;
    }
}
