/*
 * Built with no arguments, code is -1 rather than the success code 0, and msg and data are null.
 */
package com.draberio.bundle.manager.repo

/** The bundle server's answer: code 0 on success, a message, and the data. */
class DRNResponse<T>(val code: Int = -1, val msg: String? = null, val data: T? = null) {
    override fun toString() = "DRNResponse(code=$code, msg=$msg, data=$data)"
}
