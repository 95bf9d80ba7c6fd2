/*
 * Answers per-URL privacy checks by recomputing, on every call, the union of the name sets whose
 * prefix matches. Header names are compared ignoring case, parameter names exactly.
 */
package com.didi.sdk.foundation.net.privacy

/**
 * Which header and parameter names count as private, per URL: each map goes from a URL prefix
 * (scheme+host+path start; "*" for every URL) to the names stripped from requests to it.
 */
class PrivacyRule(
    private val headers: Map<String, Set<String>> = emptyMap(),
    private val params: Map<String, Set<String>> = emptyMap()
) {
    private fun namesFor(rules: Map<String, Set<String>>, url: String): Set<String> {
        val names = HashSet<String>()
        for ((prefix, set) in rules) {
            if (prefix == "*" || url.startsWith(prefix)) names.addAll(set)
        }
        return names
    }

    fun hasPrivacyHeader(url: String): Boolean = namesFor(headers, url).isNotEmpty()

    fun isPrivacyHeader(key: String, url: String): Boolean =
        namesFor(headers, url).any { it.equals(key, ignoreCase = true) }

    fun hasPrivacyParam(url: String): Boolean = namesFor(params, url).isNotEmpty()

    /**
     * Case-sensitive: with {"*"→{imei}}, the key IMEI is not private.
     */
    fun isPrivacyParam(key: String, url: String): Boolean = key in namesFor(params, url)
}
