/*
 * Sends analytics events through OmegaSDK. track stamps each event's map with the passenger and
 * city ids from the common params, and trackError turns a few error codes into bind-error events
 * that carry only the message.
 */
package com.didi.payment.sign.track;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.CommonParamsUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SignTracker {

    /**
     * A new HashMap is passed because the three-argument form writes into the map it receives.
     */
    public static void track(Context ctx, String event) {
        track(ctx, event, new HashMap<String, Object>());
    }

    /**
     * Writes into the caller's map, which must be non-null and mutable; any passenger or city
     * values already in it are replaced.
     */
    public static void track(Context ctx, String event, Map<String, Object> params) {

        Map commData = CommonParamsUtil.getCommonParams(ctx);
        params.put(TrackConstants.ParamKeys.PASSENGER_ID, commData.get("uid"));
        params.put(TrackConstants.ParamKeys.CITY_ID, commData.get("city_id"));

        OmegaSDK.trackEvent(event, params);
    }

    public static void trackError(int errno, String errmsg) {
        // only these error codes are reported, codes 133 and 194 both as WeChat bind errors
        String eventId = null;
        switch (errno) {
            case 133:
                eventId = TrackConstants.EventIds.PASSWORD_FREE_WECHAT_BIND_ERROR;
                break;
            case 134:
                eventId = TrackConstants.EventIds.PASSWORD_FREE_ALIPAY_BIND_ERROR;
                break;
            case 194:
                eventId = TrackConstants.EventIds.PASSWORD_FREE_WECHAT_BIND_ERROR;
                break;
        }
        // Other codes leave eventId null, so nothing is sent; errno 134, for example, sends the
        // Alipay event with errMsg.
        if (!TextUtils.isEmpty(eventId)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("errMsg", errmsg);
            OmegaSDK.trackEvent(eventId, "", params);
        }
    }
}
