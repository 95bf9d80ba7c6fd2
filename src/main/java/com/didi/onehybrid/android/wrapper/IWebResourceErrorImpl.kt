/*
 * Wraps a nullable platform resource error behind IWebResourceError.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceError

class IWebResourceErrorImpl(private val origin: WebResourceError?) : IWebResourceError {

    /**
     * With no wrapped error, the code is -1 and the description is null.
     */
    override fun getErrorCode(): Int = origin?.errorCode ?: -1

    override fun getDescription(): CharSequence? = origin?.description

    override fun getOriginEntity(): Any? = origin
}
