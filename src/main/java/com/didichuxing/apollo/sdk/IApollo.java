/*
 * Declares the toggle service as its callers see it. It covers configuration setters and listener
 * registration, and the calls that start, repeat or stop fetching. It also covers synchronous and
 * callback-based toggle lookup, and persisting or clearing the stored toggles. User, app, log and
 * request settings are plain setters, so the order in which they are called relative to fetching
 * is left to the implementation.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.dataprovider.IDataProvider;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.util.HashMap;

/**
 * What the static {@link Apollo} facade forwards to.
 */
public interface IApollo {

    void setUserId(String userId);

    void setUserInfoDelegate(IUserInfoDelegate userInfoDelegate);

    void setAppInfoDelegate(IAppInfoDelegate appInfoDelegate);

    void load();

    void startLooper(boolean enabled, long periodMillis);

    void shutdown();

    void flush();

    void setDataProvider(IDataProvider dataProvider);

    void setStateChangeListener(OnToggleStateChangeListener listener);

    void addStateChangeListener(OnToggleStateChangeListener listener);

    void removeStateChangeListener(OnToggleStateChangeListener listener);

    void sync();

    String getNamespace();

    void start(boolean silentMode, IStartupCallback cb);

    IToggle getToggle(String toggleName);

    IToggle getToggle(String toggleName, boolean boolDefault);

    IToggle getToggleWithDefaults(String toggleName, HashMap<String, String> params, int productId, int cityId);

    void getToggleAsync(String toggleName, HashMap<String, String> params, int productId, int cityId,
                        IAsyncToggleCallback callback);

    boolean isEnabled();

    String getString(String key);

    IToggle getToggleWithParams(String toggleName, HashMap<String, String> params);

    void setLogDelegate(ILogDelegate logDelegate);

    void setCacheLoadedListener(OnCacheLoadedListener listener);

    void addCacheListener(OnCacheLoadedListener listener);

    void setDebugMode(boolean debugMode);

    void setRequestHandler(RequestHandler requestHandler);

    void reset();
}
