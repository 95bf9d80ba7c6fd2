/*
 * Sends SDK log records to Omega event tracking. An ordinary log becomes an "apollo_log" event
 * whose attributes are copied from the log's extras. An error log becomes an "apollo_error" event
 * with one key/value attribute.
 */
package com.didichuxing.apollo.sdk.log.impl;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ILogDelegateImpl implements ILogDelegate {

    @Override
    public void saveLog(ApolloLog log) {
        Map<String, Object> map = new HashMap<String, Object>();
        Set<Map.Entry<String, String>> extras = log.getExtras();
        // A null or empty extras set still tracks the event, with an empty attribute map.
        if (extras != null && !extras.isEmpty()) {
            for (Map.Entry<String, String> entry : extras) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        Omega.trackEvent("apollo_log", "", map);
    }

    @Override
    public void saveErrorLog(ApolloErrorLog log) {
        String key = log.getKey();
        String value = log.getValue();
        // An error log whose key or value is null is dropped and no event is tracked.
        if (key != null && value != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(key, value);
            Omega.trackEvent("apollo_error", "", map);
        }
    }

}
