/*
 * Stateless helpers: the memory switch is read from WebOptApollo on each call, the debug switch
 * comes from the application's flags, and the url helpers work on strings alone.
 */
package com.didi.onehybrid.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import com.didi.sdk.foundation.hybrid.twohundredfortyninejqmaw.WebOptApollo

/**
 * The web container's memory saving switch (the web optimisation toggle "hhdriver_web_opt_control"
 * as stored for this start), the remote-debug switch, and the url helpers of the request wrapper.
 */
object MemoryFeatureFlag {

    /** Whether memory saving is on: resource memory cache off, halved on each GC. */
    @JvmStatic
    fun isEnabled(): Boolean = WebOptApollo.getWebControl()

    /** Remote debugging of page contents: on in a debuggable app. */
    @JvmStatic
    fun isDebugEnabled(context: Context?): Boolean {
        // A null context, or one without application info, counts as not debuggable.
        val info = context?.applicationInfo ?: return false
        // Tests the FLAG_DEBUGGABLE bit, which the manifest's debuggable attribute sets.
        return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * The url before "?" and the query after it (without a fragment); the query is null when the
     * url has none, e.g. "https://a.example/p?x=1#f" gives ("https://a.example/p", "x=1").
     */
    @JvmStatic
    fun splitUrl(url: String): Pair<String, String?> {
        // The fragment is cut off first, so a "?" inside it is never taken as the query start:
        // "p#a?b" gives ("p", null).
        val noFragment = url.substringBefore('#')
        val index = noFragment.indexOf('?')
        // A url ending in "?" gives an empty query, not null.
        return if (index < 0) {
            Pair(noFragment, null)
        } else {
            Pair(noFragment.substring(0, index), noFragment.substring(index + 1))
        }
    }

    /** "a=1&b=%20x" gives {a=1, b= x}; a name without "=" gets ""; the first value of a name wins. */
    @JvmStatic
    fun parseQuery(query: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (query.isNullOrEmpty()) {
            return result
        }
        // Empty parts, from "&&" or a trailing "&", are skipped.
        for (part in query.split('&')) {
            if (part.isEmpty()) continue
            // Only the first "=" splits a part, so "a=b=c" gives a -> "b=c".
            val index = part.indexOf('=')
            // Uri.decode turns %XX escapes into characters but leaves "+" as it is.
            val name = Uri.decode(if (index < 0) part else part.substring(0, index))
            val value = if (index < 0) "" else Uri.decode(part.substring(index + 1))
            // On duplicates the first value stays: "a=1&a=2" gives a -> "1".
            if (!result.containsKey(name)) {
                result[name] = value
            }
        }
        return result
    }
}
