/*
 * Exposes the configuration SDK as static methods that forward to one shared IApollo kept in
 * instance, which starts as an ApolloImpl. A caller sets up delegates, the user and app info, then
 * calls init or initialize with a Context, and afterwards reads toggles, strings and JSON through
 * this same class. Proxy, base URL, network debug and the log switch skip instance and write
 * static state in HttpRequest and LogUtils directly, so they apply whatever instance holds.
 * Listener, looper and lifecycle calls such as start, load, sync, flush, shutdown and reset are
 * plain pass-throughs.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.dataprovider.IDataProvider;
import com.didichuxing.apollo.sdk.jsbridge.IJson;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.log.LogUtils;
import com.didichuxing.apollo.sdk.net.HttpRequest;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.util.HashMap;

import org.json.JSONObject;

import s30.AppStartupHelper;

public class Apollo {

    /**
     * Public and non-final, so it can be swapped, but init still needs it to be an ApolloImpl.
     */
    public static IApollo instance = new ApolloImpl();

    public static void initialize(Context context) {
        init(context);
    }

    /**
     * Synchronized on the Apollo class, so concurrent init calls run one at a time. The cast
     * throws ClassCastException if instance has been replaced with another IApollo implementation.
     * AppStartupHelper.start runs only after the implementation's own init has returned.
     */
    synchronized public static void init(Context context) {
        ((ApolloImpl) instance).init(context);
        AppStartupHelper.start(context);
    }

    public static void setUserId(String userId) {
        instance.setUserId(userId);
    }

    public static void setUserInfoDelegate(IUserInfoDelegate userInfoDelegate) {
        instance.setUserInfoDelegate(userInfoDelegate);
    }

    public static void setAppInfoDelegate(IAppInfoDelegate appInfoDelegate) {
        instance.setAppInfoDelegate(appInfoDelegate);
    }

    /**
     * Wraps the two strings in an anonymous IAppInfoDelegate that returns them unchanged on every
     * call, for callers that have fixed values rather than their own delegate.
     */
    public static void setAppParams(final String appName, final String appVersion) {
        instance.setAppInfoDelegate(new IAppInfoDelegate() {
            @Override
            public String getAppName() {
                return appName;
            }

            @Override
            public String getAppVersion() {
                return appVersion;
            }
        });
    }

    public static void load() {
        instance.load();
    }

    public static void startLooper(boolean enabled, long periodMillis) {
        instance.startLooper(enabled, periodMillis);
    }

    public static void shutdown() {
        instance.shutdown();
    }

    public static void flush() {
        instance.flush();
    }

    public static void setDataProvider(IDataProvider dataProvider) {
        instance.setDataProvider(dataProvider);
    }

    public static void setStateChangeListener(OnToggleStateChangeListener listener) {
        instance.setStateChangeListener(listener);
    }

    public static void addStateChangeListener(OnToggleStateChangeListener listener) {
        instance.addStateChangeListener(listener);
    }

    public static void removeStateChangeListener(OnToggleStateChangeListener listener) {
        instance.removeStateChangeListener(listener);
    }

    public static void sync() {
        instance.sync();
    }

    public static String getNamespace() {
        return instance.getNamespace();
    }

    public static void start(final boolean silentMode, final IStartupCallback cb) {
        instance.start(silentMode, cb);
    }

    /**
     * Same as the two-argument start with a null callback.
     */
    public static void start(boolean silentMode) {
        instance.start(silentMode, null);
    }

    public static IToggle getToggle(String toggleName) {
        return instance.getToggle(toggleName);
    }

    public static IToggle getToggle(String toggleName, boolean boolDefault) {
        return instance.getToggle(toggleName, boolDefault);
    }

    public static IToggle getToggleWithDefaults(String toggleName,
                                                HashMap<String, String> params,
                                                int productId,
                                                int cityId) {
        return instance.getToggleWithDefaults(toggleName, params, productId, cityId);
    }

    public static void getToggleAsync(String toggleName,
                                      HashMap<String, String> params,
                                      int productId, int cityId,
                                      IAsyncToggleCallback callback) {
        instance.getToggleAsync(toggleName, params, productId, cityId, callback);
    }

    public static boolean isEnabled() {
        return instance.isEnabled();
    }

    public static String getString(String key) {
        return instance.getString(key);
    }

    public static IToggle getToggleWithParams(String toggleName, HashMap<String, String> params) {
        return instance.getToggleWithParams(toggleName, params);
    }

    /**
     * The toggle is used through its IJson side. A null toggle yields a new empty JSONObject
     * rather than null, so callers can read the result without a null check.
     */
    public static JSONObject getJson(String packageName) {
        IJson json = instance.getToggle(packageName);
        if (json != null) {
            return json.toJson();
        }
        return new JSONObject();
    }

    /**
     * Goes to HttpRequest directly instead of through instance, as do setBaseUrl, getBaseUrl and
     * setNetworkDebug below.
     */
    public static void setHttpProxy(String httpProxy) {
        HttpRequest.setProxy(httpProxy);
    }

    public static void setBaseUrl(String baseUrl) {
        HttpRequest.setBaseUrl(baseUrl);
    }

    public static String getBaseUrl() {
        return HttpRequest.getBaseUrl();
    }

    public static void setLogDelegate(ILogDelegate logDelegate) {
        instance.setLogDelegate(logDelegate);
    }

    public static void setCacheLoadedListener(final OnCacheLoadedListener listener) {
        instance.setCacheLoadedListener(listener);
    }

    public static void addCacheListener(final OnCacheLoadedListener listener) {
        instance.addCacheListener(listener);
    }

    public static void setDebugMode(final boolean debugMode) {
        instance.setDebugMode(debugMode);
    }

    public static void setNetworkDebug(final boolean isNetworkDebug) {
        HttpRequest.setNetworkDebug(isNetworkDebug);
    }

    /**
     * Writes the static LogUtils.enabled flag directly; it is separate from any delegate set
     * through setLogDelegate.
     */
    public static void setLogEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void setRequestHandler(RequestHandler requestHandler) {
        instance.setRequestHandler(requestHandler);
    }

    public static void reset() {
        instance.reset();
    }
}
