/*
 * Collects the parameters for one tracking event in chained addParam calls, then passes name, type
 * and map to ThirdPartyLoginManager.trackAsync.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {

    public Map<String,Object> params;
    public String eventName;
    public String type;

    public ThirdTrackUtil(String eventName){
        this.eventName = eventName;
        params = new HashMap<>();
    }

    public ThirdTrackUtil(String eventName, String type){
        this.eventName = eventName;
        this.type = type;
        params = new HashMap<>();
    }

    public ThirdTrackUtil addParam(String key, Object value){
        // Null or empty keys and null values are dropped without notice. A repeated key overwrites
        // the earlier value.
        if (null != params && !TextUtils.isEmpty(key) && null != value) {
            params.put(key, value);
        }
        return this;
    }

    public void track(AbsThirdPartyLoginBase currentLogin){
        // The map itself is handed over and read later on the tracking thread. With the
        // one-argument constructor, type stays null.
        ThirdPartyLoginManager.trackAsync(currentLogin, eventName, type, params);
    }


}
