/*
 * getPublicParams builds a new map on every call from the extra params of the provider that
 * TokenProviderHolder holds, and getParam reads one key from such a map. A null map from the
 * provider also gives an empty map.
 */
package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.holder.TokenProviderHolder;
import com.kf.universal.base.provider.ParamsContract;

import java.util.HashMap;

/**
 * The public params of the pay requests, from the registered token provider: the token and the host
 * app's extra params. With no provider registered there are none.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /** A new map of the public params; changing it does not change the provider's. */
    public static HashMap<String, Object> getPublicParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        ParamsContract.TokenProvider provider = TokenProviderHolder.getProvider();
        if (provider != null) {
            HashMap<String, Object> extra = provider.getExtraParams(context);
            if (extra != null) {
                params.putAll(extra);
            }
        }
        return params;
    }

    /** One public param as a string, or null when it is not set. */
    public static String getParam(Context context, String key) {
        // A value is turned to text, so an Integer 1 gives "1", while an absent key or a null
        // value gives null. The provider is asked again on each call.
        Object value = getPublicParams(context).get(key);
        return value != null ? String.valueOf(value) : null;
    }
}
