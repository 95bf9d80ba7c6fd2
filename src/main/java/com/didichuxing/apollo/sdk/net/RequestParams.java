/*
 * Collects request parameters in a ConcurrentHashMap. Because that map rejects null keys and
 * values, putParam throws on either.
 */
package com.didichuxing.apollo.sdk.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {

    public Map<String, Object> params = new ConcurrentHashMap<String, Object>();

    public Map<String, Object> getParams() {
        return params;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

}
