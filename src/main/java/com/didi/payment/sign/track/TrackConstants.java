/*
 * Holds the analytics string constants: EventIds are event names, and ParamKeys are keys of the
 * parameter maps sent with them. SignTracker sends some of these values verbatim, so editing a
 * value changes what is reported, not just a name in code.
 */
package com.didi.payment.sign.track;

public class TrackConstants {

    /**
     * Groups keep their own prefixes (kf_, tone_p_x_, tong_p_x_); the string value, not the
     * constant name, is what the analytics call receives.
     */
    public static class EventIds {

        // 免密页面展示
        public static final String PAYSET_SIGN_CHANNEL_SW = "kf_payset_sign_channel_sw";

        // 免密按钮点击
        public static final String PAYSET_SIGN_CHANNEL_CK = "kf_payset_sign_channel_ck";

        // 关闭
        public static final String PAYSET_SIGN_CHANNEL_CLOSE_CK = "kf_payset_sign_channel_close_ck";

        public static final String PAYSET_SIGN_CHANNEL_CLOSE_POPUP_CONFIRM_CK = "kf_payset_sign_channel_close_popup_confirm_ck";

        public static final String PAYSET_SIGN_CHANNEL_CLOSE_POPUP_CANCEL_CK = "kf_payset_sign_channel_close_popup_cancel_ck";

        public static final String WALLET_PAYMENT_PAYMENT_GUIDE_CK = "tone_p_x_wallet_payment_payment_guide_ck";

        public static final String WALLET_PAYMENT_PAYMENT_INSURED_CK = "tone_p_x_wallet_payment_payment_insured_ck";

        public static final String WALLET_PAYMENT_TRAVELCARD_CK = "tone_p_x_wallet_payment_travelcard_ck";

        public static final String WALLET_PAYMENT_TRAVELCARD_SW = "tone_p_x_wallet_payment_travelcard_sw";

        public static final String WALLET_PAYMENT_TEHUIFANLI_CK = "tone_p_x_wallet_payment_tehuifanli_ck";

        public static final String WALLET_PAYMENT_TEHUIFANLI_SW = "tone_p_x_wallet_payment_tehuifanli_sw";

        /**
         * SignTracker.trackError picks between the WeChat and Alipay ids by errno; a new error
         * code reaches an event here only through a new case in that switch.
         */
        public static final String PASSWORD_FREE_NETBANK_BIND_ERROR = "tong_p_x_password_free_netbank_bind_error";
        public static final String PASSWORD_FREE_WECHAT_BIND_ERROR = "tong_p_x_password_free_wechat_bind_error";
        public static final String PASSWORD_FREE_ALIPAY_BIND_ERROR = "tong_p_x_password_free_alipay_bind_error";

        public static final String AUTOPAY_POPUP_SW = "kf_autopay_popup_sw";
        public static final String AUTOPAY_POPUP_CLOSE_CK = "kf_autopay_popup_close_ck";
        public static final String AUTOPAY_PAYWAY_ITEM_CK = "kf_autopay_payway_item_ck";
        public static final String AUTOPAY_RETURN_BT_CK = "kf_autopay_return_bt_ck";

        public static final String PAY19_BIND_ERROR = "tong_p_x_19pay__bind_error";

        public static final String PASSWORD_FREE_QQ_BIND_ERROR = "tong_p_x_password_free_qq_bind_error";
    }

    /**
     * SignTracker.track fills PASSENGER_ID and CITY_ID on every call, so any values callers put
     * under them are overwritten.
     */
    public static class ParamKeys {

        public static final String PAY_CHANNEL = "pay_channel";

        public static final String BT_TXT = "bt_txt";

        /**
         * 自动扣款状态
         */
        public static final String AUTO_PAY_STATUS = "auto_pay_status";

        public static final String CHANNEL_ID = "channel_id";

        public static final String PASSENGER_ID = "passenger_id";

        public static final String CITY_ID = "city_id";
    }
}
