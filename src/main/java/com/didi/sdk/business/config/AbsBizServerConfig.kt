/*
 * Declares the typed getters of the server-pushed config as abstract members over one
 * BizServerConfigCache, which the constructor takes and exposes to subclasses as cache so that
 * each getter can look its value up by key. As a ConfigServiceProvider.ConfigHolder, an instance
 * is what BizServerConfigManager hands to config listeners after a refresh, so listeners read new
 * values through these same getters.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider

/**
 * 服务端配置的读取接口，值来自 [cache]；各取值方法由 [BizServerConfig] 实现。
 */
abstract class AbsBizServerConfig(protected val cache: BizServerConfigCache) : ConfigServiceProvider.ConfigHolder {

    /**
     * Unlike the interval getters, which return a primitive Long, the text and URL getters are
     * nullable, so every caller must handle an absent value.
     */
    abstract fun getAboutUsContactBrandUrl(): String?

    /** 订单状态轮询间隔，毫秒 */
    abstract fun getPollingCheckOrderStatusInterval(): Long

    /** 配置接口轮询间隔，毫秒 */
    abstract fun getPollingCheckConfigInterval(): Long

    abstract fun isListenCheckV2Enabled(): Boolean

    abstract fun getWechatId(): String?

    /** 坐标上报间隔，毫秒 */
    abstract fun getLocationUploadInterval(): Long

    /** 热力图轮询间隔，毫秒 */
    abstract fun getThermodynamicChartPollingInterval(): Long

    abstract fun getChangePhoneAlertContent(): String?

    abstract fun getPersonMsgUrl(): String?

    abstract fun getDriverInfoUrl(): String?

    abstract fun getCardGradientEndColor(): String?

    abstract fun getEmergencyContactSettingUrl(): String?

    abstract fun getVoiceEvidenceConf(): String?

    abstract fun getAccountCancellationUrl(): String?

    abstract fun getServiceLink(): String?

    abstract fun getVirtualBizType(): Int

    abstract fun getPayaccountCancellationUrl(): String?

    abstract fun isChangePasswordEntranceHidden(): Boolean

    abstract fun getPersonalDataUrl(): String?

    abstract fun getUrl(key: String): String?

    abstract fun getServiceNumber(): String?

    abstract fun getPersonalDataRuleUrl(): String?

    abstract fun getPersonalShareUrl(): String?

    abstract fun getAboutUsIcpRecordNumber(): String?

    abstract fun getAboutUsIcpRecordNumberUrl(): String?

    abstract fun getAboutUsPublicSecurityRecordNumber(): String?

    abstract fun <T> getAboutInfo(): List<T>?

    abstract fun getCardGradientStarColor(): String?
}
