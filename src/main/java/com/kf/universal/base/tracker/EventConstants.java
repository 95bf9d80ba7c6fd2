/*
 * Groups the string constants used with EventTracker: EventNames holds event identifiers and
 * Params holds keys for the attribute map sent with them. As the cashier entries show, names
 * ending in _sw go with exposure and _ck with clicks; most events use the kf_ prefix, while the
 * cashier ones use fin_pay_xzyf_.
 */
package com.kf.universal.base.tracker;

/**
 * Holds no state; it only nests the two constant groups.
 */
public class EventConstants {
    /**
     * Event identifiers passed as eventId to EventTracker.trackEvent; each value must stay unique,
     * since two constants with one string could not be told apart once sent.
     */
    public static class EventNames {

        /**
         * 支付相关
         */

        public static final String PAY_PAYIT_CK = "kf_pay_payIt_ck";

        //支付成功
        public static final String PAY_PAYIT_SUCCESS_SW = "kf_pay_payIt_success_sw";

        //支付方式（点击渠道）
        public static final String PAY_PAYWAY_CK = "kf_pay_payWay_ck";

        //默认选择支付方式
        public static final String PAY_DEFAULT_CHANNEL = "kf_pay_default_channel";

        /**
         * Exposure of the economic card; the next constant is the click on its button.
         */
        public static final String PAY_ECONOMIC_CARD_SW = "kf_pay_economic_card_sw";

        public static final String PAY_ECONOMIC_CARD_BUTTON_CK = "kf_pay_economic_card_button_ck";

        /**
         * Goods tag exposure and goods icon click share the kf_pay_goods_ prefix.
         */
        public static final String PAY_GOODS_TAG_SW = "kf_pay_goods_tag_sw";

        public static final String PAY_GOODS_ICON_CK = "kf_pay_goods_icon_ck";

        /**
         * Fee warning pair: _sw when the warning is shown, _ck when it is clicked.
         */
        public static final String PAY_FEEWARNING_SW = "kf_pay_feewarning_sw";

        public static final String PAY_FEEWARNING_CK = "kf_pay_feewarning_ck";

        //结束计价模导页
        public static final String END_PRICE_EXPLAIN_SW = "kf_end_price_explain_sw";

        //结束计价模导页点击
        public static final String END_PRICE_EXPLAIN_CK = "kf_end_price_explain_ck";

        //结束计价疑问页
        public static final String END_PRICE_QUESTIONS_SW = "kf_end_price_questions_sw";

        //结束计价疑问页点击
        public static final String END_PRICE_QUESTIONS_CK = "kf_end_price_questions_ck";

        /**
         * Bill exposure, separate from the click and refund events on the detail page below.
         */
        public static final String PAY_BILL_SW = "kf_pay_bill_sw";

        /**
         * 明细
         */

        //明细页Pop
        public static final String PAY_PAGE_BILL_CK = "kf_pay_page_bill_ck";

        //明细页申请退款
        public static final String PAY_PAGE_BILL_REFUND_CK = "kf_pay_page_bill_refund_ck";

        //气泡收银台是否同意勾选框曝光
        public static final String BUBBLE_PAYWAY_SW = "kf_bubble_payWay_sw";

        //确认同意勾选框
        public static final String BUBBLE_PAYWAY_OK_CK = "kf_bubble_payWay_ok_ck";

        //点击同意勾选框
        public static final String BUBBLE_PAYWAY_ITEM_CK = "kf_bubble_payWay_item_ck";

        /**
         * 预付款
         */

        //预付款弹窗
        public static final String BUBBLE_PREPAY_SW = "kf_bubble_prePay_sw";

        //预付款OK点击
        public static final String BUBBLE_PREPAY_OK_CK = "kf_bubble_prePay_ok_ck";

        //预付款选项点击
        public static final String BUBBLE_PREPAY_ITEM_CK = "kf_bubble_prePay_item_ck";

        //预付款弹窗同意点击
        public static final String BUBBLE_PREPAY_AGREE_CK = "kf_bubble_prePay_agree_ck";

        //预付款月月付弹窗
        public static final String BUBBLE_PREPAY_MONTHPAY_SW = "kf_bubble_prePay_monthPay_sw";

        /**
         * 收银台
         */

        //收银台曝光
        public static final String CASHIER_SW = "fin_pay_xzyf_cashier_sw";

        //合同点击
        public static final String CASHIER_CONTRACT_CK = "fin_pay_xzyf_cashier_contract_ck";

        //政策勾选框点击
        public static final String CASHIER_POLICY_SELECTBOX_CK = "fin_pay_xzyf_cashier_policy_selectbox_ck";

        //合同曝光
        public static final String CASHIER_CONTRACT_SW = "fin_pay_xzyf_cashier_contract_sw";
    }

    /**
     * Keys for the map passed with an event. EventTracker writes BUSINESS_ID, ORDER_ID,
     * ORDER_STATUS, CARLEVEL and SOURCE itself whenever pay params exist, replacing any values a
     * caller put under those keys.
     */
    public static class Params {
        // 用户是否已实名
        public static final String REALNAME_STATUS = "realname_status";
        //用户是否已授权
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        // 用户实名状态名称
        public static final String REALNAME_NAME = "realname_name";
        //当前订单的sku_id
        public static final String SKU_ID = "sku_id";
        //账单状态
        public static final String BILL_STATUS = "bill_status";
        //产品线
        public static final String BUSINESS_ID = "business_id";
        //订单ID
        public static final String ORDER_ID = "order_id";
        //车型等级
        public static final String CARLEVEL = "carlevel";
        //订单状态
        public static final String ORDER_STATUS = "order_status";
        //是否全面屏
        public static final String IS_FULL_SCREEN = "is_full_screen";
        //分类名称
        public static final String TYPE = "type";
        //来源
        public static final String SOURCE = "source";
        //状态
        public static final String STATUS = "status";
        /**
         * The string itself is the attribute name sent to OmegaSDK; keys from here down are filled
         * only by callers.
         */
        public static final String DETAIL_ID = "detail_id";
        public static final String SKU_TYPE = "sku_type";
        public static final String FEE_TIP_TYPE = "fee_tip_type";
        public static final String TITLE = "title";
        //政策默认勾选
        public static final String DEFAULT_CHECKBOX = "default_checkbox";
        /**
         * Scene and pay model are independent keys; EventTracker fills in neither.
         */
        public static final String SCENE = "scene";
        public static final String PAY_MODEL = "pay_model";

        //支付渠道
        public static final String PAY_CHANNEL = "pay_channel";
        //合同名称
        public static final String CONTRACT_NAME = "contract_name";

        /**
         * PAY_TYPE is a separate key from PAY_CHANNEL, so setting one does not set the other.
         */
        public static final String PAY_TYPE = "pay_type";
        /**
         * Like STATUS, not filled in automatically; callers must put it in the map when needed.
         */
        public static final String CASH_SHOW_STATUS = "cash_show_status";
    }

}
