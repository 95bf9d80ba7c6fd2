/*
 * Immutable holder of an optional PrivacyRule; the getter returns null when none was given.
 */
package com.didi.sdk.foundation.net.privacy

/**
 * The net layer's remote config; only its privacy rule is read here.
 */
class NetConfig(private val privacyRule: PrivacyRule? = null) {
    fun getPrivacyRule(): PrivacyRule? = privacyRule
}
