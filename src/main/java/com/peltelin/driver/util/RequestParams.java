/*
 * Holds shared string keys, a file name and integer codes as fields of an interface, so each one
 * is implicitly public, static and final. Code can use them by name instead of repeating the
 * literals. The numeric names only restate each value.
 */
package com.peltelin.driver.util;

public interface RequestParams {
    String paramCollectInfoKey = "param_collect_info";
    String paramsOidsKey = "params_oids";
    int code276 = 276;
    int code280 = 280;
    int code10 = 10;
    int code312 = 312;
    String paramsGopickNewOrderKey = "params_gopick_new_order";
    String paramsPayStatusKey = "params_pay_status";
    String paramsOrderTypeKey = "params_order_type";
    String paramsOidKey = "params_oid";
    int code260 = 260;
    String apiV2UrlKey = "api_v2_url";
    String actionGetPaymentKey = "ACTION_GET_PAYMENT";
    String showDialogCardKey = "show_dialog_card";
    String paramsTtsKey = "params_tts";
    String paramsMsgKey = "params_msg";
    String servStandardUrlKey = "serv_standard_url";
    int code0 = 0;
    int code100 = 100;
    String msgExtraProtobufBytesKey = "msg_extra_protobuf_bytes";
    int code258 = 258;
    String feeDetailUrlKey = "fee_detail_url";
    String pushPortKey = "push_port";
    int code3 = 3;
    String apiV2OtherUrlKey = "api_v2_other_url";
    String paramsTravelIdKey = "params_travel_id";
    String paramsPayTypeTxtKey = "params_pay_type_txt";
    /**
     * An empty string constant, kept beside the keys.
     */
    String emptyString = "";
    String msgActionAnnounceKey = "msg_action_announce";
    String actionRunningOrderResultKey = "action_running_order_result";
    String msgPayKey = "msg_pay";
    String passportUrlKey = "passport_url";
    String paramsNewOrderKey = "params_new_order";
    String pushIpKey = "push_ip";
    /**
     * A file name, not a key, despite sitting among the keys.
     */
    String udacheDevFileName = "udache_dev.txt";
    String paramRunningOrderResultKey = "param_running_order_result";
    String paramsEndChargeResponseKey = "params_end_charge_response";
    int code450 = 450;
    String apiUrlKey = "api_url";
    int code1 = 1;
    /**
     * The only negative code in the set.
     */
    int codeNeg1 = -1;
    String paramsSceneKey = "params_scene";
    int code283 = 283;
    /**
     * Holds the same value 1 as code1, so a comparison against either constant matches the same
     * input.
     */
    int code1Alt = 1;
    int code313 = 313;
}
