/*
 * Collects the key-value pairs of one passport request. The constructor stores the scene, subclass
 * setters add their keys through put, and getParams puts a fresh set of shared parameters in front
 * of them. Shared values are read anew on every getParams call, from the package manager and from
 * the listener held by BaseListenerContainer.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.didi.unifylogin.base.api.BaseListenerContainer;
import com.didi.unifylogin.base.net.LoginNetParamListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters every passport request carries: the scene, the OS, the app version and, when the host
 * app set a LoginNetParamListener, its app id, role, city, country, language and location.
 * Subclasses add their own fields through put; a null value is left out of the request.
 */
public class BaseParam {

    /**
     * Being transient keeps the context out of Java serialization and out of Gson's default field
     * serialization.
     */
    public final transient Context context;
    /**
     * Keeps insertion order, so scene comes first and the request's own keys follow in the order
     * the setters were first called.
     */
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public BaseParam(Context context, int sceneId) {
        this.context = context;
        fields.put("scene", sceneId);
    }

    public BaseParam put(String key, Object value) {
        // Putting null removes the key, so a cell that was set and then set to null is not sent at
        // all.
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
        return this;
    }

    /** A new map of the base parameters followed by the request's own fields. */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("os", "android");
        if (context != null) {
            try {
                // A missing package or a failing package manager is caught below, and appversion
                // is then left out.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    params.put("appversion", info.versionName);
                }
            } catch (Exception ignored) {
                // no version to send
            }
        }
        LoginNetParamListener listener = BaseListenerContainer.getNetParamListener();
        if (listener != null) {
            params.put("appid", listener.getAppId());
            params.put("role", listener.getRole());
            params.put("city_id", listener.getCityId());
            params.put("country_id", listener.getCountryId());
            // Only lang and imei are skipped when null; the other listener values are stored as
            // they are returned.
            putIfSet(params, "lang", listener.getLanguage());
            params.put("lat", listener.getLat());
            params.put("lng", listener.getLng());
            if (context != null) {
                putIfSet(params, "imei", listener.getDeviceId(context));
            }
        }
        // The request's fields are added last, so a field with the same key as a shared one, such
        // as lang, replaces the shared value.
        params.putAll(fields);
        return params;
    }

    private static void putIfSet(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
