/*
 * Sends analytics events to the Omega SDK, adding to each one the global parameters, the app data
 * from the configured callback and the caller's attributes. All three trackEvent overloads go
 * through withGlobalParams, which builds a fresh map for each event. Later setParam or setConfig
 * calls therefore affect only later events.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Analytics: each event goes to Omega with its attributes and the global parameters set through
 * {@link #setParam(String, Object)}.
 */
public class OmegaTracker {

    private static final OmegaTracker INSTANCE = new OmegaTracker();

    /**
     * A concurrent map, because setParam may run on any thread while events copy it. It can't hold
     * null values, which is why setParam removes the key on null.
     */
    private final Map<String, Object> globalParams = new ConcurrentHashMap<>();

    /**
     * Package-private rather than private, so code in this package can create other instances,
     * each with its own parameters and config.
     */
    OmegaTracker() {
    }

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    private volatile OmegaConfig config;

    /**
     * Keeps the analytics setup; its app data (company, package, extra info) goes with every later
     * event.
     */
    public void setConfig(OmegaConfig config) {
        this.config = config;
    }

    public OmegaConfig getConfig() {
        return config;
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, (Map<String, ?>) null);
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, withGlobalParams(attrs));
    }

    public void trackEvent(String eventId, String label) {
        Omega.trackEvent(eventId, label, withGlobalParams(null));
    }

    /**
     * Later puts win. Global parameters go in first, then the callback's company_id, package_name
     * and extra_info, then attrs. So a global parameter named company_id is replaced by the
     * callback's value, and an attrs entry with the same name replaces both.
     */
    private Map<String, Object> withGlobalParams(Map<String, ?> attrs) {
        Map<String, Object> all = new HashMap<>(globalParams);
        OmegaConfig c = config;
        OmegaConfig.Callback callback = c != null ? c.getCallback() : null;
        if (callback != null) {
            all.put("company_id", callback.getCompanyId());
            String virtualPackage = callback.getVirtualPackageName();
            all.put("package_name", virtualPackage != null ? virtualPackage : callback.getPackageName());
            all.put("extra_info", callback.getExtraInfo());
        }
        if (attrs != null) {
            all.putAll(attrs);
        }
        return all;
    }

    /**
     * Errors are reported to the log.
     */
    public void trackError(String tag, Throwable throwable) {
        ErrorReporter.getInstance().reportError(tag, String.valueOf(throwable), throwable);
    }

    /**
     * A parameter sent with every later event.
     */
    public void setParam(String key, Object value) {
        if (value == null) {
            globalParams.remove(key);
        } else {
            globalParams.put(key, value);
        }
    }

    /**
     * The name events give the page: the activity's class name, or "" without one.
     */
    public String getPageName(Activity activity) {
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    /**
     * The analytics id of this device; none is assigned here, so "".
     */
    public String getOmegaId() {
        return "";
    }
}
