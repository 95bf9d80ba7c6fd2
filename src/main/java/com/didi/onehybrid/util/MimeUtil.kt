/*
 * Classifies a url by the extension of its last path segment. getExtension strips the query and
 * fragment first. getMimeType checks the local table before the platform's MimeTypeMap, and
 * isStaticResource consults the local table only.
 */
package com.didi.onehybrid.util

import android.webkit.MimeTypeMap
import java.util.Locale

/** The mime type of a url, from the extension of its path. */
object MimeUtil {

    /**
     * The local table is checked before MimeTypeMap, so these types are the same on every device.
     */
    private val TYPES = mapOf(
        "html" to "text/html", "htm" to "text/html", "js" to "application/javascript",
        "mjs" to "application/javascript", "css" to "text/css", "json" to "application/json",
        "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif",
        "webp" to "image/webp", "svg" to "image/svg+xml", "ico" to "image/x-icon",
        "woff" to "font/woff", "woff2" to "font/woff2", "ttf" to "font/ttf", "otf" to "font/otf",
        "txt" to "text/plain"
    )

    /** The lower-case extension of the url's path ("" when none). */
    @JvmStatic
    fun getExtension(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // The query and fragment are cut off first, so "a/b.js?x=c.css" gives "js"; a dot that
        // sits only in a directory, as in "a.b/c", gives "".
        val path = url.substringBefore('#').substringBefore('?')
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        // A trailing dot also gives "", as in "file.".
        return if (dot < 0) "" else name.substring(dot + 1).lowercase(Locale.ROOT)
    }

    /** e.g. "https://a.example/app.js?v=1" gives "application/javascript"; unknown gives "text/html". */
    @JvmStatic
    fun getMimeType(url: String?): String {
        val extension = getExtension(url)
        // A missing or unknown extension falls through to text/html, so "/page" gets text/html.
        return TYPES[extension]
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: "text/html"
    }

    /** Scripts, styles, images and fonts: resources that are the same for every page and user. */
    @JvmStatic
    fun isStaticResource(url: String?): Boolean {
        // Extensions missing from the local table are never static, even when MimeTypeMap knows
        // them.
        val type = TYPES[getExtension(url)] ?: return false
        return type != "text/html" && type != "application/json" && type != "text/plain"
    }
}
