/*
 * Lists the business states the location SDK tells apart. UNKNOWN is BizManager's initial value.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * The driver's business state as the location SDK sees it (off duty / on duty, order stages).
 */
public enum BizState {
    UNKNOWN,
    USER_DRIVER_START_OFF,
    USER_DRIVER_END_OFF,
    ORDER_PICKUP,
    ORDER_WAIT,
    ORDER_ONTRIP,
    ORDER_COMPLETE,
    ORDER_CANCEL
}
