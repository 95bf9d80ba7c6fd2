/*
 * Callback that BizManager invokes for each accepted state update.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * Told of each business state change, with the device id and the business info (the order id).
 */
public interface BizStateListener {
    void onBizStateChanged(BizState state, String imei, String bizInfo);
}
