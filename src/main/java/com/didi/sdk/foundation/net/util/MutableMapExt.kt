/*
 * Extensions that drop request parameters a privacy strategy flags for a URL; a null map, missing
 * request config, or disabled strategy returns the receiver unchanged.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.foundation.net.NetRequestManager

/**
 * 根据返回的规则来隐私保护，过滤不需要的参数
 */
fun MutableMap<String, Any?>?.filterPrivacyParams(url: String): Map<String, Any?>? = if (this == null || !NetRequestManager.getInstance().hasRequestConfig()) this else {
    val strategy = NetRequestManager.getInstance().initCallBack?.privacyParamStrategy

    if (strategy?.isEnabled(url) == true)
        // Keeps only the entries the strategy does not flag, and returns them as a new map.
        filter { !strategy.shouldFilter(it.key, url) }
    else
        this
}

/**
 * Same flow as above, but uses the by-rule checks.
 */
fun MutableMap<String, Any?>?.filterPrivacyParamsByRule(url: String): Map<String, Any?>? = if (this == null || !NetRequestManager.getInstance().hasRequestConfig()) this else {
    val strategy = NetRequestManager.getInstance().initCallBack?.privacyParamStrategy

    if (strategy?.isEnabledByRule(url) == true)
        filter { !strategy.shouldFilterByRule(it.key, url) }
    else
        this
}
