/*
 * Starts from ParamUtils.getPublicParams and fills three keys only where that map has no value, so
 * host values always win.
 */
package com.didi.payment.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.business.api.LoginApi;
import com.kf.universal.base.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The params every payment-sign request and event carries: the host app's public pay params (from
 * its token provider), with the user's "uid", "token" and "city_id" filled in from the app's login
 * and location when the host gave none.
 */
public final class CommonParamsUtil {

    private CommonParamsUtil() {
    }

    /** A new map; changing it changes nothing else. */
    public static Map<String, Object> getCommonParams(Context context) {
        HashMap<String, Object> params = ParamUtils.getPublicParams(context);
        putIfAbsent(params, "uid", LoginApi.getInstance().getUid());
        putIfAbsent(params, "token", LoginApi.getInstance().getToken());
        putIfAbsent(params, "city_id", LocationStore.getInstance().getCityId());
        return params;
    }

    private static void putIfAbsent(Map<String, Object> params, String key, String value) {
        // A key counts as absent when it is missing or mapped to null; a null or empty value is
        // never put, so a user with no uid gets no "uid" key.
        if (params.get(key) == null && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
