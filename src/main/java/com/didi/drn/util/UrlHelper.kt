/*
 * Splits an RN url's path for offline package lookup.
 */
package com.didi.drn.util

import android.net.Uri

/** The offline package of an RN url: its first path segment, and the rest of the path. */
object UrlHelper {
    fun getPkgName(url: String): Pair<String, String> {
        val segments = Uri.parse(url).pathSegments
        if (segments.isEmpty()) return Pair("", "")
        return Pair(segments[0], segments.drop(1).joinToString("/"))
    }
}
