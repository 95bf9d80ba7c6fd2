/*
 * Both fields have defaults, so LoadResult() means success with an empty message.
 */
package com.didi.drn.business.delegate

/** The outcome of loading an RN module: code (0 on success) and message. */
class LoadResult @JvmOverloads constructor(val code: Int = 0, val message: String = "") {
    override fun toString() = "LoadResult(code=$code, message=$message)"
}
