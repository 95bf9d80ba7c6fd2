/*
 * Decides whether a url may use the bridge: it must parse, have an http or https scheme and a
 * host, and that host must match one of the agent's white hosts, which are read on every call.
 */
package com.didi.onehybrid

import android.content.Context
import android.net.Uri
import java.util.Locale

/**
 * Whether a page may use the bridge: an http(s) page whose host is one of the business agent's
 * white hosts or a sub-domain of one (white host "driver.example" allows "h5.driver.example").
 */
class UrlChecker internal constructor(private val agent: () -> BusinessAgent) {

    fun isAllowed(context: Context?, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https") {
            return false
        }
        val host = uri.host?.lowercase(Locale.ROOT) ?: return false
        // Each entry is trimmed, stripped of leading dots and lowercased, and blank entries are
        // skipped. For example, " .Driver.Example" allows driver.example but not
        // notdriver.example.
        return agent().getWhiteHost().any { white ->
            val w = white.trim().trimStart('.').lowercase(Locale.ROOT)
            w.isNotEmpty() && (host == w || host.endsWith(".$w"))
        }
    }
}
