/*
 * Order statuses and bundle keys shared by the serving classes; the status values are not
 * consecutive.
 */
package com.peltelin.driver.order_serving;

/**
 * Constants of the serving screens: the order statuses and the extras their broadcasts carry.
 */
public interface ServingConstant {

    int ORDER_STATUS_GET_PASSENGER = 1;
    int ORDER_STATUS_WAIT_PASSENGER = 2;
    int ORDER_STATUS_CHARGING = 4;
    /**
     * endCharge writes this status to the cache after a successful answer.
     */
    int ORDER_STATUS_END_CHARGE = 5;

    String PARAMS_OID = "params_oid";
    String PARAMS_TRAVEL_ID = "params_travel_id";
    String PARAMS_TOTAL_FEE = "params_total_fee";
}
