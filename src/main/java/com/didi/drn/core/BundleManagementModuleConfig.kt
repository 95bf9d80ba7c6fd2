/*
 * Every field has a default of zero or empty, so callers set only what they have.
 */
package com.didi.drn.core

/** What the host app gives the bundle management module: city, access key, app version, token and extra params. */
class BundleManagementModuleConfig @JvmOverloads constructor(
    val cityId: Int = 0,
    val accessKeyId: Int = 0,
    val appVersion: String = "",
    val token: String = "",
    val extraParams: MutableMap<String, Any?> = mutableMapOf()
) {
    /**
     * toString leaves out the token and extraParams.
     */
    override fun toString() = "BundleManagementModuleConfig(cityId=$cityId, accessKeyId=$accessKeyId, appVersion=$appVersion)"
}
