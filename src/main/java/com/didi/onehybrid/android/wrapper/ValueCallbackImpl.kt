/*
 * Forwards a received value to the wrapped platform ValueCallback after logging the wrapped
 * callback.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ValueCallback
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.util.log.Logger2

class ValueCallbackImpl<T>(val origin: ValueCallback<T>?) : IValueCallback<T> {

    override fun onReceiveValue(value: T) {
        // The log runs before the null check, so a call on a null callback still shows up in the
        // log.
        Logger2.log("onReceiveValue $origin")
        origin?.onReceiveValue(value)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
