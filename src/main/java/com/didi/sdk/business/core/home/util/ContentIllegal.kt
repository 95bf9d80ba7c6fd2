/*
 * Treats null, empty, the text "null" and "[]" as illegal content.
 */
package com.didi.sdk.business.core.home.util

internal fun String?.contentIllegal(): Boolean {
    return this == null ||
        this.isEmpty() ||
        this == "null" ||
        this == "[]"
}
