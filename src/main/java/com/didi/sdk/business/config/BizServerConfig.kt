/*
 * Exposes server-delivered business settings from the injected cache as typed getters. Interval
 * values stored in seconds are converted to milliseconds, and integer flags become booleans by
 * comparing them with 1. Each getter reads its key at call time, so results follow whatever the
 * cache holds then. URL lookups can fall back from a top-level key to entries inside the https_url
 * JSON object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    companion object {
        private const val NEW_STATE_DETECT = 1
        private const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1
        /**
         * 默认配置接口请求间隔,秒
         */
        private const val REFRESH_INTERVAL = 30 * 60L
        /**
         * Location upload interval in seconds. getLocationUploadInterval uses it directly and
         * reads no cache key.
         */
        private const val DEFAULT_LOC_UPLOAD_INTERVAL = 3L
        /**
         * 默认 订单状态轮询间隔 1分钟
         */
        private const val DEFAULT_CHECK_ORDER_STATUS_TIME = 1 * 60L
    }

    override fun getAboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun getPollingCheckOrderStatusInterval(): Long {
        // The stored value is in seconds. A missing key uses 60, which is returned as 60000 ms.
        val time = cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME)
        return time * 1000
    }

    override fun getPollingCheckConfigInterval(): Long {
        // A missing key falls back to 1800 s, which is returned as 1800000 ms.
        return cache.getLong("polling_check_config", REFRESH_INTERVAL) * 1000
    }

    override fun isListenCheckV2Enabled(): Boolean {
        // The default passed in equals the value compared against, so an absent key counts as
        // enabled. Any stored value other than 1 disables it.
        return cache.getInt("listen_check_v2", NEW_STATE_DETECT) == NEW_STATE_DETECT
    }

    override fun getWechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun getLocationUploadInterval(): Long {
        // Always 3000 ms, whatever the cache holds.
        return 1000 * DEFAULT_LOC_UPLOAD_INTERVAL
    }

    override fun getThermodynamicChartPollingInterval(): Long {
        // The cached integer is taken as seconds. The Long multiplier keeps, say, 3 s from
        // overflowing as an Int and yields 3000 ms.
        return 1000L * cache.getInt("thermodynamic_chart_polling")
    }

    override fun getChangePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun getPersonMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }

    override fun getDriverInfoUrl(): String? {
        return cache.getString("driver_info_url")
    }

    override fun getCardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun getEmergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }

    override fun getVoiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

    override fun getAccountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }

    override fun getServiceLink(): String? {
        return cache.getString("service_link")
    }

    override fun getVirtualBizType(): Int {
        return cache.getInt("virtual_biz_type")
    }

    override fun getPayaccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }

    override fun isChangePasswordEntranceHidden(): Boolean {
        // Only a stored value of exactly 1 hides the entrance.
        return cache.getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE
    }

    override fun getPersonalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun getUrl(key: String): String? {
        // A non-empty top-level value for the key wins over the https_url fallback.
        val bizUrl = cache.getString(key)
        if (!TextUtil.isEmpty(bizUrl)) {
            return bizUrl
        }
        // 回退到 https_url 配置中的字符串值
        return cache.getJsonObject("https_url")?.get(key)
            ?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            ?.takeIf { it.isString }?.asString
    }

    override fun getServiceNumber(): String? {
        return cache.getString("service_number")
    }

    override fun getPersonalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun getPersonalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }

    override fun getAboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    override fun getAboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    override fun getAboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }

    override fun <T> getAboutInfo(): List<T>? {
        // T is not reified, so the captured type holds a type variable rather than a concrete
        // element class.
        val listType = object : TypeToken<List<T>>() {}.type
        return cache.getList("", listType) as List<T>?
    }

    override fun getCardGradientStarColor(): String? {
        return cache.getString("card_gradient_star_color")
    }
}
