/*
 * String constants for tracking: three event-type values and many names used as parameter keys or
 * event names in the maps that ThirdTrackUtil builds and ThirdPartyLoginManager.trackAsync
 * forwards.
 */
package com.didi.thirdpartylogin.base;

/**
 * event, click and pageview fit the type argument of ThirdTrackUtil(eventName, type), which
 * trackAsync hands to onTrack as eventType. cost and costAlt are the same string, so within one
 * params map a value added under either key overwrites the other.
 */
public class ThirdTrackConstants {

    /** 事件类型 */
    public static final String event = "event";
    /** 页面点击类型 */
    public static final String click = "click";
    /** 页面可视类型 */
    public static final String pageview = "pageview";

    /** 事件场景 */
    public static final String scene = "scene";
    /** 运营商 */
    public static final String supplier = "supplier";
    /** 所用时间 */
    public static final String cost = "cost";
    /** 失败返回错误码 */
    public static final String errno = "errno";
    /** preNumber的情况 */
    public static final String prenumberScene = "prenumber_scene";

    /** 与cost同值 */
    public static final String costAlt = "cost";

    /**
     * Like the other keys, this is only the string passed to ThirdTrackUtil.addParam. How its
     * value is read is up to whatever consumes the tracked map.
     */
    public static final String woater = "woater";
    /** 逻辑操作时间 */
    public static final String elapse = "elapse";
    /** preNumber的结果 */
    public static final String preNumberBt = "pub_passport_prenumber_bt";

    /** 全局预取号状态数据 */
    public static final String prefetchNumberState = "prefetch_number_state";

    /** 当前预取号状态 */
    public static final String prefetchNumber = "prefetch_number";

    /** token来源 */
    public static final String tokenFrom = "token_from";

    /** 预取号时的状态 */
    public static final String preState = "pre_state";

    /** 校验手机号返回数据 */
    public static final String akeyTokenEl = "passport_akey_token_el";

    /** 预取号返回数据 */
    public static final String passportPrenumberEl = "passport_prenumber_el";

    /** 预取号是否走一键登录超时 */
    public static final String prefetchNumberWrgSwitch = "pub_one_click_login_prefetch_numberwrg_sw";

    /** 手机号校验是否走一键登录超时 */
    public static final String tokenWrongSwitch = "pub_pas_one_click_login_token_wrg_sw";

    /** 预校验强校验超时 */
    public static final String checkWrgSwitch = "pub_pas_one_click_login_checkwrg_sw";

    /** 预取号没有超时时长 */
    public static final String prefetchNumberOkSwitch = "pub_one_click_login_prefetch_numberok_sw";

    /** 手机号校验没有超时时长 */
    public static final String tokenOkSwitch = "pub_pas_one_click_login_token_ok_sw";

    /** 本地预校验开关是否正常 */
    public static final String checkSwitch = "pub_pas_one_click_login_check_sw";
}
