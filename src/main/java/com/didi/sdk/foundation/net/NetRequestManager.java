/*
 * Acts as the single entry point for sending and cancelling requests. init stores the callback,
 * sets the log level and creates the main client. When a new-request config exists, it also
 * creates a second client and registers a dependency provider, then installs the log interceptor.
 * Each send method checks the client and the param, joins the base URL and path, and takes headers
 * and parameters for that URL from CommonReqHandle. It wraps the callback so it runs on the
 * param's thread type, and the lifecycle overload also attaches an observer. The IDC and config
 * checks, and every method of the registered provider, read the stored callback on each call, so
 * they follow the latest init.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import deps.MapController;

import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.biz.NetKVStorage;
import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.NetNewRequestClient;
import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didi.sdk.foundation.net.core.config.NetIdcConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;

import java.util.ArrayList;
import java.util.List;

import logger.LogConfig;

import provider.IdProvider;
import provider.UrlFilter;

import okhttp3.HttpUrl;

import requestinfo.RequestInfoProvider;

public final class NetRequestManager {

    /**
     * 线程安全单例
     */
    public static final NetRequestManager INSTANCE = new NetRequestManager();

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stays null until init. While it is null, sendRequest returns null and cancelRequest only
     * logs.
     */
    public NetRequestClient client = null;

    /**
     * Stays null when the init callback has no new-request config; sendNewRequest then refuses
     * every request.
     */
    public NetNewRequestClient newClient = null;

    public final NetKVStorage kvStorage = new NetKVStorage();

    /**
     * Holds the callback from the last init. The provider built in createDepsProvider reads it on
     * every call rather than capturing it.
     */
    public NetInitCallBack initCallBack;

    public NetKVStorage getKvStorage() {
        return kvStorage;
    }

    /** System description sent as the Minsys header of IDC-routed requests. */
    public final SysInfo sysInfo = new SysInfo();

    public static final class SysInfo {
        /**
         * Built once for each SysInfo from the OS release string, giving for example "android/13".
         */
        public final String minsys = "android/" + Build.VERSION.RELEASE;
    }

    /** Logs the status and URL of each successful response before it is parsed. */
    public final MetricsRecorder metricsRecorder = new MetricsRecorder();

    public static final class MetricsRecorder {
        /**
         * Logs through logDebug, for example "response 200 " followed by the request URL.
         */
        public void recordRpcResponse(HttpRpcResponse response) {
            NetSpiDepsApi.logDebug("response " + response.getStatus() + " " + response.getRequest().getUrl());
        }

        public void recordHttpResponse(okhttp3.Response response) {
            NetSpiDepsApi.logDebug("response " + response.code() + " " + response.request().url());
        }
    }

    /**
     * 初始化Net相关的配置信息
     */
    public synchronized void init(@NonNull NetInitCallBack initCallBack) {
        this.initCallBack = initCallBack;

        // A debuggable build logs from Log.DEBUG up. Otherwise the level is Log.ASSERT + 1 (7 + 1
        // = 8), which is above every android.util.Log priority.
        int logLevel = initCallBack.isDebuggable() ? Log.DEBUG : Log.ASSERT + 1;
        LogConfig.setLogLevel(logLevel);

        // Each call to init replaces the client. The previous client is not cancelled here.
        this.client = new NetRequestClient(initCallBack.getAppContext());

        // This must run after initCallBack is stored, because the provider it registers reads that
        // field.
        initNewClient(initCallBack);

        NetRequestLogInterceptor.install();
    }

    

    @Nullable
    public NetInitCallBack getInitCallBack() {
        return initCallBack;
    }

    /**
     * Returns null when there is no new client or the param has an empty base URL. Otherwise it
     * returns newClient.request's result. There is no lifecycle, tag or observer on this path.
     */
    public <T> Object sendNewRequest(NetParam param, NetRequestCallback<T> callback) {
        if (newClient == null) {
            NetSpiDepsApi.logDebug("Unsupported New Client！！！");
            return null;
        }
        if (param == null || param.isBaseUrlEmpty()) {
            NetSpiDepsApi.logDebug("Illegal request NetParam was found: " + (param != null ? param.getPath() : ""));
            return null;
        }

        // The full URL is built first because both the headers and the parameters are derived from
        // it.
        String url = buildUrl(param);
        return newClient.request(param.getRequestType(), url,
                CommonReqHandle.getUrlHeaders(url),
                CommonReqHandle.getRequestParams(param, url),
                //切换线程回调构造
                CommonRequestCallback.create(callback, param.getThreadType()));
    }

    /**
     * This method and the two below are aliases; each sends with no lifecycle.
     */
    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(null, param, callback);
    }

    public <T> Object send(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    /**
     * The checks run before the observer is created, so a rejected request never leaves an
     * observer on the lifecycle.
     */
    public <T> Object sendRequest(@Nullable Lifecycle lifecycle, NetParam param, NetRequestCallback<T> callback) {
        if (client == null) {
            NetSpiDepsApi.logDebug("Client not init！！！");
            return null;
        }
        if (param == null || param.isBaseUrlEmpty()) {
            NetSpiDepsApi.logDebug("Illegal request NetParam was found: " + (param != null ? param.getPath() : ""));
            return null;
        }

        NetRequestObserver observer = null;
        if (lifecycle != null) {
            // The param is passed as the observer's NetRequestObserver.RequestTagProvider, and the
            // same observer is handed to the callback wrapper below.
            observer = new NetRequestObserver(lifecycle, param);
            lifecycle.addObserver(observer);
        }

        String url = buildUrl(param);

        return client.request(param.getRequestType(), url,
                CommonReqHandle.getUrlHeaders(url),
                CommonReqHandle.getRequestParams(param, url),
                //切换线程回调构造
                CommonRequestCallback.create(callback, param.getThreadType(), param.getTag(),
                        observer));
    }

    /**
     * The argument goes to the main client's cancel; requests sent through newClient are not
     * cancelled by this method.
     */
    public void cancelRequest(Object client) {
        if (this.client == null) {
            NetSpiDepsApi.logDebug("Client not init！！！");
            return;
        }
        this.client.cancel(client);
    }

    public final String buildUrl(@NonNull NetParam param) {
        String path = param.getPath();
        // Plain concatenation: base "host/api" and path "/list" give "host/api/list", and a null
        // or empty path gives the base alone. No slash is added or removed, so the base URL and
        // path must agree on where the slash goes.
        return param.getBaseUrl() + (TextUtils.isEmpty(path) ? "" : path);
    }

    public static String toHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String formatStr = "%s://%s";
        int x = url.indexOf("://");
        url = x >= 0 ? url.substring(x + "://".length()) : url;
        return String.format(formatStr, "https", url);
    }

    public void onForeground() {
        BackgroundNetInterceptor.INSTANCE.setBackgroundState(false);
    }

    public void onBackground() {
        BackgroundNetInterceptor.INSTANCE.setBackgroundState(true);
    }

    public boolean isIdcEnabled() {
        // Returns false when init has not run or no IDC config is supplied; otherwise the config
        // decides.
        if (NetRequestManager.getInstance().getInitCallBack() == null) {
            return false;
        }

        NetIdcConfig idcConfig = NetRequestManager.getInstance().getInitCallBack().getIdcConfig();
        if (idcConfig == null) {
            return false;
        }
        return idcConfig.enableIDC();
    }

    public boolean hasRequestConfig() {
        if (NetRequestManager.getInstance().getInitCallBack() == null) {
            return false;
        }

        return NetRequestManager.getInstance().getInitCallBack().getRequestConfig() != null;
    }

    public final void initNewClient(NetInitCallBack initCallBack) {
        // Without a new-request config, newClient is cleared so a re-init can turn that path off.
        if (initCallBack.getNewRequestConfig() == null) {
            newClient = null;
            return;
        }

        // The provider is created and registered only once. A later init reuses it, and because
        // its methods read initCallBack, they see the new config.
        if (mapController == null) {
            mapController = createDepsProvider();
            deps.MapRegistry.register(mapController);
        }

        newClient = new NetNewRequestClient(initCallBack.getAppContext());
    }

    public MapController mapController;

    public final MapController createDepsProvider() {
        return new MapController() {

            @Override
            public RequestInfoProvider getRequestInfoProvider() {
                return new RequestInfoProvider() {

                    @Override
                    public String getUid() {
                        // Each getter re-reads the config and falls back to "", false or a new
                        // empty list when the config is absent.
                        if (initCallBack.getNewRequestConfig() == null) {
                            return "";
                        }
                        return initCallBack.getNewRequestConfig().getUid();
                    }

                    @Override
                    public String getUrl() {
                        if (initCallBack.getNewRequestConfig() == null) {
                            return "";
                        }
                        return initCallBack.getNewRequestConfig().getUrl();
                    }

                    @Override
                    public boolean isSecure() {
                        if (initCallBack.getNewRequestConfig() == null) {
                            return false;
                        }
                        return initCallBack.getNewRequestConfig().isSecure();
                    }

                    @NonNull
                    @Override
                    public List<String> getWhiteList() {
                        INetNewRequestConfig newRequestConfig = initCallBack.getNewRequestConfig();
                        if (newRequestConfig == null) {
                            return new ArrayList<>();
                        } else {
                            // Returns the config's own list, not a copy, and substitutes an empty
                            // list when that list is null.
                            return newRequestConfig.getWhiteList() == null ? new ArrayList<>() : newRequestConfig.getWhiteList();
                        }
                    }

                    @NonNull
                    @Override
                    public List<String> getBlackList() {
                        INetNewRequestConfig newRequestConfig = initCallBack.getNewRequestConfig();
                        if (newRequestConfig == null) {
                            return new ArrayList<>();
                        } else {
                            return newRequestConfig.getBlackList() == null ? new ArrayList<>() : newRequestConfig.getBlackList();
                        }
                    }
                };
            }

            @Override
            public UrlFilter getUrlFilter() {
                return new UrlFilter() {
                    @Override
                    public boolean accept(HttpUrl url) {
                        // The full URL string goes to the config's matchesUrl, and a null URL is
                        // rejected.
                        if (url != null) {
                            return initCallBack.getNewRequestConfig().matchesUrl(url.url().toString());
                        }
                        return false;
                    }
                };
            }

            @Override
            public IdProvider getIdProvider() {
                return new IdProvider() {
                    @Override
                    public int getId() {
                        return initCallBack.getNewRequestConfig().getId();
                    }
                };
            }


            @Override
            public Context getContext() {
                // Returns the application context from the stored init callback.
                return initCallBack.getAppContext();
            }
        };
    }
}
