/*
 * errno defaults to -1, so an answer without errno never reads as success.
 */
package com.didi.sdk.business.core.safety.net

/**
 * The server's answer to a safety request: errno 0 is success.
 */
class ApiResult<T> {
    var errno: Int = -1
    var errmsg: String? = null
    var data: T? = null
}
