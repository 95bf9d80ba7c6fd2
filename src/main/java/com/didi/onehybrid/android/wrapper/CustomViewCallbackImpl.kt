/*
 * Wraps a nullable platform custom-view callback behind ICustomViewCallback; the hide call is
 * forwarded, and does nothing when the callback is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.ICustomViewCallback

class CustomViewCallbackImpl(val origin: WebChromeClient.CustomViewCallback?) :
    ICustomViewCallback {

    override fun onCustomViewHidden() {
        origin?.onCustomViewHidden()
    }

    override fun getOriginEntity(): Any? = origin
}
