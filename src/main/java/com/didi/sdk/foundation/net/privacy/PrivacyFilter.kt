/*
 * Strip privacy-marked headers or parameters from a request map, using the privacy rule from
 * NetManager's config for the given URL. Each function returns the input map itself when it is
 * null, privacy is off, no config or rule exists, or the rule has nothing for the URL; otherwise
 * it returns a new insertion-ordered copy without the marked keys.
 */
package com.didi.sdk.foundation.net.privacy

import com.didi.sdk.foundation.net.NetManager

import java.util.LinkedHashMap

fun removePrivacyHeader(map: Map<String, Any?>?, url: String): Map<String, Any?>? {
    if (map == null) {
        return null
    }
    if (!NetManager.getInstance().isPrivacyEnabled()) {
        return map
    }
    NetManager.getInstance().getNetConfig()?.run {
        getPrivacyRule()?.run {
            if (!hasPrivacyHeader(url)) {
                return map
            }
            // Example: with {a=1, b=2} and isPrivacyHeader("b", url) true, the result is {a=1},
            // and the input map is left unchanged.
            val noBusinessParam = LinkedHashMap<String, Any?>()
            for ((key, value) in map) {
                if (!isPrivacyHeader(key, url)) {
                    noBusinessParam[key] = value
                }
            }
            return noBusinessParam
        }
    }
    return map
}

fun removePrivacyParam(map: Map<String, Any?>?, url: String): Map<String, Any?>? {
    if (map == null) {
        return null
    }
    if (!NetManager.getInstance().isPrivacyEnabled()) {
        return map
    }
    NetManager.getInstance().getNetConfig()?.run {
        getPrivacyRule()?.run {
            if (!hasPrivacyParam(url)) {
                return map
            }
            val noFeatureParam = LinkedHashMap<String, Any?>()
            for ((key, value) in map) {
                if (!isPrivacyParam(key, url)) {
                    noFeatureParam[key] = value
                }
            }
            return noFeatureParam
        }
    }
    return map
}
