/*
 * Connects the app to NetRequestManager. It gives the network layer the application as its
 * context, the debuggable flag and the app version, and it returns one fixed request config. Every
 * request gets the same common parameters, whatever the URL or request.
 */
package com.peltelin.driver.other.extra;

import android.content.Context;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the app gives the network layer: the application, debuggability and version, and the common
 * parameters of every driver API request (AppConfig's: token, place, app and device).
 */
public class DriverNetInitCallBack extends NetInitCallBack {

    private final HHDriverApplication application;

    public DriverNetInitCallBack(HHDriverApplication application) {
        this.application = application;
    }

    @Override
    public Context getAppContext() {
        // The application object itself serves as the network layer's Context.
        return application;
    }

    @Override
    public boolean isDebuggable() {
        return application.isDebuggable();
    }

    @Override
    public String getVersion() {
        return AppEnvironment.getInstance().getAppVersion();
    }

    @Override
    public Map<String, Object> getCommonParams(NetParam param, String url) {
        // param and url are ignored, so every request receives the same map from AppConfig.
        return AppConfig.getInstance().getCommonParams();
    }

    /**
     * The okhttp client of sendNewRequest (broadcast-order pull, strive and strive status...): without
     * a config NetRequestManager makes no such client and those requests never leave. It applies to
     * every URL.
     */
    @Override
    public INetNewRequestConfig getNewRequestConfig() {
        return NEW_REQUEST_CONFIG;
    }

    /**
     * A single static instance is shared by every callback object and built once when the class
     * loads. Its white and black lists are empty and its matcher accepts any URL.
     */
    private static final INetNewRequestConfig NEW_REQUEST_CONFIG = new INetNewRequestConfig() {
        @Override public String getUid() { return ""; }
        @Override public String getUrl() { return ""; }
        @Override public boolean isSecure() { return true; }
        @Override public List<String> getWhiteList() { return Collections.emptyList(); }
        @Override public List<String> getBlackList() { return Collections.emptyList(); }
        @Override public boolean matchesUrl(String url) { return true; }
        @Override public int getId() { return 0; }
    };
}
