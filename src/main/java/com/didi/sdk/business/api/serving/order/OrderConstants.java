/*
 * Groups string keys by use. OrderKeys name individual order values, such as state, passenger,
 * business, product, travel and order ids, and pay status. ActionKeys name order events such as
 * status changes, route changes, cancellations, payment and finishing. Keys are compared as exact
 * strings, and several values differ from their constant names, so code must refer to the constant
 * rather than a spelled-out string.
 */
package com.didi.sdk.business.api.serving.order;

/**
 * 定义订单模块用到的常量
 */
public interface OrderConstants {

    public interface Keys {

        public interface OrderKeys {
            String IS_PRE_FINISHED_KEY = "isOrderPreFinished";
            String ORDER_STATE_KEY = "o_state";

            String DATA_KEY = "params_data";

            String PASSENGER_ID_KEY = "order_passenger_id";
            String BUSINESS_ID_KEY = "order_business_id";

            /**
             * Unlike its neighbours, this value uses an "im_" prefix instead of "params_" or
             * "order_".
             */
            String PRODUCT_ID_KEY = "im_product_id";
            String TRAVEL_ID_KEY = "params_travel_id";
            String OID_KEY = "params_oid";
            String PAY_STATUS_KEY = "params_pay_status";
        }

        public interface ActionKeys {
            String ACTION_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
            String ACTION_STATUS_CHANGED = "action_order_status_changed";
            String ACTION_CHANGE_ROUTE = "action_order_change_route";
            String ACTION_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            /**
             * This is the only action value in upper case and without the "action_order_" prefix,
             * so prefix matching on the others would miss it.
             */
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
            String ACTION_FINISH_SUCCESS = "action_order_finish_success";
            String ACTION_STATUS_ERROR = "action_order_status_error";
            String ACTION_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
        }
    }
}
