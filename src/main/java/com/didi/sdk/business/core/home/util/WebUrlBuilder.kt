/*
 * Collects parameters in insertion order and appends them to the url in a single pass, in build.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri

/**
 * Adds query parameters to a web page's url (kept as given otherwise).
 */
class WebUrlBuilder(private val url: String) {

    private val params = LinkedHashMap<String, String>()

    fun addParam(key: String, value: String?): WebUrlBuilder {
        // Empty keys and null values are ignored; a repeated key keeps its first position and its
        // last value.
        if (key.isNotEmpty() && value != null) {
            params[key] = value
        }
        return this
    }

    fun build(): String {
        if (params.isEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        return builder.build().toString()
    }
}
